/*
 * Abstract base for views that animate balls into a RelativeLayout. It holds shared state for
 * subclasses: ball counts, styles and text per color, screen and parent sizes, margins, a Handler
 * with its message code, and recorded ball positions. runAnimation() is declared as the entry
 * point. It also supplies a helper that computes a view's offset within an ancestor, and accessors
 * for the last-position values.
 */
package com.tencent.QQLottery.szc.common.animation;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

/** 
 * 显示球区域View的一些通用属性和方法
 *
 */
public abstract class RandomBase {
	
	/**
	 * 增加球的方式：普通，快速
	 */
	protected int addViewPloy = 0;
	/**
	 * 父布局
	 */
	protected RelativeLayout parentLayout;
	protected RelativeLayout randomLayout;
	/**
	 * 上下文
	 */
	protected Context context;
	/**
	 * 布局加载器
	 */
	protected LayoutInflater inflater;
	/**
	 * 红色球的个数
	 */
	protected int redBallNum = 0;
	/**
	 * 蓝色球的个数
	 */
	protected int blueBallNum = 0;
	/**
	 *普通球的个数 
	 */
	protected int commonBallNum = 0;
	/**
	 * 球的总个数
	 */
	protected int allBallNum = 0;
	/**
	 * 单行最大的球个数
	 */
	protected int maxBallNumOneLine = 0;
	/**
	 * 红色球的样式
	 */
	protected int redBallXmlStyle;
	/**
	 * 蓝色球的样式
	 */
	protected int blueBallXmlStyle;
	/**
	 * 普通球的样式
	 */
	protected int commonBallXmlStyle;
	/**
	 * 屏幕宽度
	 */
	protected int screenWidth = 0;
	/**
	 * 屏幕自身的高度
	 */
	protected int screenHeight = 0;
	/**
	 * 父窗口的高度 
	 */
	protected int parentHeight = 0;
	protected int ballFirstId = 88801;
	/**
	 * 红色球的文本数据
	 */
	protected String redBallContent = "";
	/**
	 * 蓝色球的文本数据
	 */
	protected String blueBallContent = "";
	/**
	 * 普通球的文本数据
	 */
	protected String commonBallContent = "";
	/**
	 * 球与球之间的间距
	 */
	protected int ballLeftMargin = 10;
	protected Handler handler;
	/**
	 * 球在运动过程中的宽度
	 */
	protected int runBallWidth = 0;
	protected int realBallWidth = 0;
	/**
	 * 快速摇动时球的最后一次位置
	 */
	protected String ballLastLocation;
	/**
	 * 球移动之前的初始位置
	 */
	protected String ballStartLocation;
	/**
	 * 运动球的最后一次位置
	 */
	protected String[] lastLocation;
	/**
	 * 前一个位置
	 */
	protected String[] preLocation;
	/**
	 * 快摇处理的handlerWhat
	 */
	protected int handlerWhat = 1202;

	/**
	 * 获得view相对于指定父控件的位置
	 * @param maxParent 作为坐标参照的父控件
	 * @param parent 要计算位置的view
	 * @return 返回给定view相对于maxParent的坐标[0]横坐标,[1]纵坐标
	 */
	public int[] getViewLocationOfParent(View maxParent , View parent)
	{
		// Sums getLeft and getTop of each view from parent up to, and including, the child of
		// maxParent. maxParent must be an ancestor of parent, or the walk runs past the top of the
		// hierarchy. Example: a view at left 10 inside a container at left 20, whose parent is
		// maxParent, gives x = 10 + 20 = 30.
		int[] location = new int[2];
		View elderView = (View) parent.getParent();
		int x=0;
		int y=0;
		while(true)
		{
			if( maxParent == elderView )
			{
				break;
			}
			x += parent.getLeft();
			y += parent.getTop();
			parent = elderView;
			elderView = (View) elderView.getParent();
		}
		// The loop exits before adding the last view's own offset, so that offset is added here.
		location[0] = x+parent.getLeft();
		location[1] = y+parent.getTop();
		return location;
	}
	
	/**
	 * 获取移动球的最后一次位置
	 * @return
	 */
	public String getBallLastLocation()
	{
		return ballLastLocation;
	}
	/**
	 * 设置移动球的最后一次位置
	 * @param ballLastLocation
	 */
	public void setBallLastLocation(String ballLastLocation)
	{
		this.ballLastLocation = ballLastLocation;
	}
	/**
	 * 获取运动球的最终位置
	 * @return
	 */
	public String[] getLastLocation()
	{
		return lastLocation;
	}
	/**
	 * 设置运动球的最终位置
	 * @param lastLocation
	 */
	public void setLastLocation(String[] lastLocation)
	{
		// Keeps the given array reference, so later changes the caller makes to that array show
		// here.
		this.lastLocation = lastLocation;
	}
	/**
	 * 启动生成球的动画操作
	 */
	public abstract void runAnimation(); 
	
}
