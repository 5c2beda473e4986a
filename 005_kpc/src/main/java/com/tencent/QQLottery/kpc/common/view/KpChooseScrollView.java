/*
 * ScrollView that holds state for its screen: the bounds of a prize-info view captured by
 * getDescPosition, a touchAble flag and an optional KJTBHeightListener. Touch handling and arrow
 * scrolling are passed straight to ScrollView.
 */
package com.tencent.QQLottery.kpc.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * 可跟踪滚动高度的ScrollView
 * 
 */
public class KpChooseScrollView extends ScrollView {
	// 监听ScrollView的高度
	private KJTBHeightListener heightListener;
	private int lastTouchY = 0;
	// 滚动范围
	public int scrollRange = 0;
	private int[] screenLocation = new int[2];
	// ScrollView是否可以自己滚动
	private boolean scrollEnabled = true;

	// 中奖布局位置
	public int descleft = 0;
	public int desctop = 0;
	public int descright = 0;
	public int descbottom = 0;

	private boolean touchAble = true;

	public KpChooseScrollView(Context context) {
		super(context);
	}

	public KpChooseScrollView(Context context, AttributeSet attris) {
		super(context, attris);
	}

	public KpChooseScrollView(Context context, AttributeSet attris, int style) {
		super(context, attris, style);
	}

	@Override
	public boolean arrowScroll(int direction) {
		return super.arrowScroll(direction);
	}

	private int scrollYDistance = 0;

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(ev);
	}

	public void setKJTBHeightListener(
			KJTBHeightListener heightListener) {
		this.heightListener = heightListener;
	}

	/**
	 * 获取中奖消息布局
	 * 
	 * @param view
	 */
	public void getDescPosition(View view) {
		// Captures only while all four bounds are zero, so the first non-empty capture sticks. The
		// bounds are relative to the given view's parent. For example, a view at 0, 120, 720, 200
		// is stored once, and later calls keep those values.
		if (descleft == 0 && desctop == 0 && descright == 0 && descbottom == 0) {
			descleft = view.getLeft();
			desctop = view.getTop();
			descright = view.getRight();
			descbottom = view.getBottom();
		}
	}

	/**
	 * touchAble is only stored and returned here; the callers decide what it controls.
	 */
	public boolean isTouchAble() {
		return touchAble;
	}

	public void setTouchAble(boolean touchAble) {
		this.touchAble = touchAble;
	}

	public int getScrollYDistance() {
		return scrollYDistance;
	}

	/**
	 * 描述: scrollview 的滚动高度监听
	 * 
	 */
	public interface KJTBHeightListener {
		void getHeight();

		void scrollBottom();

		void scrollTop();
	}
}
