/*
 * Abstract base for ball-drawing animations: it holds the context, inflater, handler, content,
 * count and style for each of three ball zones, plus layout measurements and ball location strings
 * for subclasses. Subclasses supply runAnimation; getViewLocationOfParent converts a child view's
 * position into an ancestor's coordinates.
 */
package com.tencent.QQLottery.kpc.common.model;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

public abstract class RandomBase {
	protected Context context;
	protected LayoutInflater inflater;
	protected Handler handler;
	// 红区
	protected String redBallContent = "";
	protected int redBallNum = 0;
	protected int redBallXmlStyle;
	
	// 蓝区
	protected String blueBallContent = "";
	protected int blueBallNum = 0;
	protected int blueBallXmlStyle;

	// 普通区
	protected String commonBallContent = "";
	protected int commonBallNum = 0;
	protected int commonBallXmlStyle;

	// 计算所需要变量
	protected int allBallNum = 0; // 球数
	protected int maxBallNumOneLine = 0;// 每行可以容纳球个数
	protected int ballLeftMargin = 10;// 最左边距
	protected int screenWidth = 0; // 屏幕宽度
	protected int screenHeight = 0;// 屏幕高度
	protected int parentHeight = 0;// 球所占高度
	protected int runBallWidth = 0; // 球实际尺寸(有用部分)
	protected int realBallWidth = 0;// 球总尺寸
	protected int ballFirstId = 88801; // 第一个球id
	protected int addViewPloy = 0; // 添加view策略

	protected RelativeLayout randomLayout;
	protected int handlerWhat = 1202;
	protected String ballLastLocation;
	protected String [] lastLocation;
	protected String[] preLocation;
	protected String ballStartLocation;

	protected RelativeLayout parentLayout;

	/**
	 * 
	 * 功能:动画类，负责不同动画类的处理
	 */
	public abstract void runAnimation();

	/**
	 * Adds up getLeft and getTop for son and each ancestor below parent, giving son's offset
	 * inside parent; for example, son at left 10 inside a view at left 30 that sits directly in
	 * parent gives x = 40. parent must be an ancestor of son, or the walk goes past the root.
	 * Scroll and translation are not counted.
	 */
	public int[] getViewLocationOfParent(View parent, View son) {
		int[] location = new int[2];
		int x = 0;
		int y = 0;        
		Object tmp = son.getParent();
	        while (parent != tmp) {
	            x += son.getLeft();
	            y += son.getTop();
	            son = (View) tmp;
	        	tmp = son.getParent();
	        }
	     x += son.getLeft();
	     y += son.getTop();
	     location[0] = x;
	     location[1] = y;
	     return location;
	}

	public String getBallLastLocation() {
		return ballLastLocation;
	}

	public void setBallLastLocation(String ballLastLocation) {
		this.ballLastLocation = ballLastLocation;
	}

	public String[] getLastLocation() {
		return lastLocation;
	}

	public void setLastLocation(String[] lastLocation) {
		this.lastLocation = lastLocation;
	}
}
