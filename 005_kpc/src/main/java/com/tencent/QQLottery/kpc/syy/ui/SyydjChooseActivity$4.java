/*
 * Click listener that only calls resetBallSelection on its activity.
 */
package com.tencent.QQLottery.kpc.syy.ui;

import android.view.View;

class SyydjChooseActivity$4 implements View.OnClickListener {
	final SyydjChooseActivity activity;

	SyydjChooseActivity$4(SyydjChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.resetBallSelection();
	}
}
