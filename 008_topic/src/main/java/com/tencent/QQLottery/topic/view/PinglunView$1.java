package com.tencent.QQLottery.topic.view;

import android.view.View;

class PinglunView$1 implements View.OnClickListener {

	final PinglunView pinglunView;

	PinglunView$1(PinglunView pinglunView) {
		this.pinglunView = pinglunView;
	}

	@Override
	public void onClick(View view) {
		// The loading state is shown even when no listener is set. The adapter's current count is
		// passed on.
		pinglunView.setLoadBegin();
		if (pinglunView.loadListener != null && pinglunView.adapter != null) {
			pinglunView.loadListener.onLoadPinglun(pinglunView.adapter.getCount());
		}
	}
}
