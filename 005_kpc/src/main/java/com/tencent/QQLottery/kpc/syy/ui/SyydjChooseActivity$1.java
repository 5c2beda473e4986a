/*
 * Click listener that passes any click on its view to access$2900 on the activity it was built
 * with.
 */
package com.tencent.QQLottery.kpc.syy.ui;

import android.view.View;

class SyydjChooseActivity$1 implements View.OnClickListener {
	final SyydjChooseActivity activity;

	SyydjChooseActivity$1(SyydjChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SyydjChooseActivity.access$2900(this.activity);
	}
}
