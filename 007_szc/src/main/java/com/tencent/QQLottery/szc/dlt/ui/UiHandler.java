/*
 * Applies multiple and chase values posted by multipleView and chaseView to the activity,
 * recomputes the totals and keeps the fast-chase row and its preset highlight in step.
 */
package com.tencent.QQLottery.szc.dlt.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class UiHandler extends Handler {

	final DltBuyActivity activity;

	UiHandler(DltBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// The value arrives as msg.obj text and is parsed with Integer.valueOf.
			activity.multiValue = Integer.valueOf(msg.obj.toString());
			activity.updateTotal();
			break;
		case 2:
			activity.chaseValue = Integer.valueOf(msg.obj.toString());
			if (activity.chaseValue > 1) {
				activity.llFastChase.setVisibility(View.VISIBLE);
			} else {
				activity.llFastChase.setVisibility(View.GONE);
				activity.cbStopZj.setChecked(false);
			}
			activity.updateTotal();

			// 更新快速追期的样式
			if (activity.chaseValue == 10) {
				activity.fastChaseView
						.setClickState(activity.fastChaseView.llNew);
			} else if (activity.chaseValue == 30) {
				activity.fastChaseView
						.setClickState(activity.fastChaseView.llHigh);
			} else if (activity.chaseValue == 60) {
				activity.fastChaseView
						.setClickState(activity.fastChaseView.llBig);
			} else if (activity.chaseValue == 500) {
				activity.fastChaseView
						.setClickState(activity.fastChaseView.llMost);
			} else {
				activity.fastChaseView.clearBtn();
			}
			break;
		}
	}

}
