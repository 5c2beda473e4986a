/*
 * A ViewFlipper whose detach step catches an IllegalArgumentException thrown by the superclass
 * instead of letting it propagate.
 */
package com.tencent.QQLottery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * ViewFlipper：离开窗口时停止翻动，不让系统注销接收器的异常传出
 */
public class ViewFlipperExt extends ViewFlipper {

	public ViewFlipperExt(Context context) {
		super(context);
	}

	public ViewFlipperExt(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDetachedFromWindow() {
		try {
			super.onDetachedFromWindow();
		} catch (IllegalArgumentException e) {
			// Flipping is stopped here because the superclass step did not finish normally.
			stopFlipping();
		}
	}
}
