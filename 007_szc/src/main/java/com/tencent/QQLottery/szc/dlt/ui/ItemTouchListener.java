/*
 * Gives a bet row pressed feedback: it colours the background on touch down and clears it when the
 * touch ends.
 */
package com.tencent.QQLottery.szc.dlt.ui;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.QQLottery.szc.R;

class ItemTouchListener implements View.OnTouchListener {

	final DltBuyActivity activity;

	final View itemView;

	ItemTouchListener(DltBuyActivity activity, View itemView) {
		this.activity = activity;
		this.itemView = itemView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent motionEvent) {
		switch (motionEvent.getAction()) {
		case MotionEvent.ACTION_DOWN:
			itemView.setBackgroundColor(activity
					.getColorFromRes(R.color.qq_lv_item_back_focae));
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_OUTSIDE:
			// Resource 0 removes the background, restoring the row's normal look on up, cancel or
			// outside.
			itemView.setBackgroundResource(0);
			break;

		default:
			break;
		}
		// Returning false lets the row's click and long-click listeners still receive the gesture.
		return false;
	}

}
