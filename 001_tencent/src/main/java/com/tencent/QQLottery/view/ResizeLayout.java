/*
 * Passes every size change of this LinearLayout on to at most one OnResizeListener, with the new
 * and old width and height, after the superclass has handled it.
 */
package com.tencent.QQLottery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 尺寸变化(如弹出软键盘)时通知监听器的LinearLayout
 */
public class ResizeLayout extends LinearLayout {

	/**
	 * Stays null until setOnResizeListener is called, and size changes go unreported while it is
	 * null; each call replaces the previous listener.
	 */
	private OnResizeListener listener;

	public ResizeLayout(Context context) {
		super(context);
	}

	public ResizeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnResizeListener(OnResizeListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (listener != null) {
			listener.OnResize(w, h, oldw, oldh);
		}
	}

	public interface OnResizeListener {
		void OnResize(int w, int h, int oldw, int oldh);
	}
}
