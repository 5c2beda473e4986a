package com.tencent.QQLottery.kpc.kl10f.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class Kl10fBuyActivity$6 extends Handler{
	final Kl10fBuyActivity activity;

	Kl10fBuyActivity$6(Kl10fBuyActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// what 1 comes from MultipleView and what 2 from ChaseView, matching their
			// bindLinearLayout ids. A non-numeric obj throws.
			activity.multiValue = Integer.valueOf(msg.obj.toString());
			break;
		case 2: // 追期轉換的時候，會顯示或者不顯示追停
			activity.chaseValue = Integer.valueOf(msg.obj.toString());
			// Track-stop shows only for more than one period and is auto-checked unless the user
			// has already touched it.
			if (activity.chaseValue > 1) {
				activity.mllChaseStop.setVisibility(View.VISIBLE);// 显示追停
				if (!activity.mCbClicked) {
					activity.mCbTrackStop.setChecked(true);
				}
			} else {
				activity.mllChaseStop.setVisibility(View.GONE);
			}
			break;
		default:
			// Unknown codes return without recomputing totals.
			return;
		}
		activity.updateTotals();
	}
}
