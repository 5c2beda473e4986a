/*
 * Extends ScrollView with position bookkeeping. Arrow-key and touch handling pass straight to
 * ScrollView, while the class keeps a touchAble flag, a height listener and the first recorded
 * bounds of a view for callers to read.
 */
package com.tencent.QQLottery.szc.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class KpChooseScrollView extends ScrollView {

	private int scrollY = 0;
	public int scrollRange = 0;
	private int[] location = new int[2];
	private boolean interceptTouch = true;

	public int descleft = 0;
	public int desctop = 0;
	public int descright = 0;
	public int descbottom = 0;

	private boolean touchAble = true;
	private int scrollYDistance = 0;
	private KJTBHeightListener heightListener;

	public KpChooseScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public KpChooseScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public KpChooseScrollView(Context context) {
		super(context);
	}

	@Override
	public boolean arrowScroll(int direction) {
		return super.arrowScroll(direction);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		return super.onTouchEvent(ev);
	}

	public void setKJTBHeightListener(KJTBHeightListener l) {
		heightListener = l;
	}

	public interface KJTBHeightListener {
		public void getHeight();

		public void scrollBottom();

		public void scrollTop();
	}

	/**
	 * Records the bounds of c only while all four stored values are zero, so the first call
	 * normally wins. A view whose bounds are all zero leaves them open for the next call.
	 */
	public void getDescPosition(View c) {
		if (descleft == 0 && desctop == 0 && descright == 0 && descbottom == 0) {
			descleft = c.getLeft();
			desctop = c.getTop();
			descright = c.getRight();
			descbottom = c.getBottom();
		}
	}

	public boolean isTouchAble() {
		return touchAble;
	}

	public void setTouchAble(boolean touchAble) {
		this.touchAble = touchAble;
	}

	public int getScrollYDistance() {
		return scrollYDistance;
	}

}
