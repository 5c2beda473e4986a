package com.tencent.QQLottery.kpc.kl10f.ui;

import android.widget.CompoundButton;

class Kl10fBuyActivity$2 implements CompoundButton.OnCheckedChangeListener{
	final Kl10fBuyActivity activity;

	Kl10fBuyActivity$2(Kl10fBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Any state change sets the flag, including a setChecked(true) from the value handler that
		// changes the state.
		activity.mCbClicked = true;
	}
}
