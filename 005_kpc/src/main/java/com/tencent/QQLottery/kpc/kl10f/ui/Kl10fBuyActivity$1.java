package com.tencent.QQLottery.kpc.kl10f.ui;

import android.view.View;

class Kl10fBuyActivity$1 implements View.OnClickListener {
	final Kl10fBuyActivity activity;

	Kl10fBuyActivity$1(Kl10fBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The label toggles the box and marks the choice as the user's, so the handler stops
		// forcing it on.
		activity.mCbTrackStop.setChecked(!activity.mCbTrackStop.isChecked());
		activity.mCbClicked = true;
	}
}
