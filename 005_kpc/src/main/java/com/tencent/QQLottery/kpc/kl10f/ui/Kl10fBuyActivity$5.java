package com.tencent.QQLottery.kpc.kl10f.ui;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.QQLottery.kpc.R;

class Kl10fBuyActivity$5 implements View.OnTouchListener{
	final Kl10fBuyActivity activity;
	final View view;

	Kl10fBuyActivity$5(Kl10fBuyActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			view.setBackgroundColor(activity.getColorFromRes(R.color.kp_gray));
			break;
		}
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_OUTSIDE:
		case MotionEvent.ACTION_CANCEL: {
			view.setBackgroundResource(0);
			break;
		}
		}
		// Returning false lets the click and long-click listeners still receive the event. This
		// listener only toggles the pressed highlight.
		return false;
	}
}
