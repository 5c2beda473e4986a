/*
 * Handles the add button. It logs a "choose_add" custom event tagged with the activity's
 * lotteryCode, then takes one of three paths: a random pick, an error message, or the buy list
 * page.
 */
package com.tencent.QQLottery.kpc.syy.ui;

import android.view.View;

import com.tencent.QQLottery.util.AppData;
import com.tencent.stat.StatService;

class SyydjChooseActivity$3 implements View.OnClickListener {
	final SyydjChooseActivity activity;

	SyydjChooseActivity$3(SyydjChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		StatService.trackCustomEvent(this.activity.context, "choose_add", new String[]{this.activity.lotteryCode});
		// When access$6300 returns true, access$6400 runs and a random ticket is picked with
		// selectOneLotty; the selection checks below are skipped.
		if (SyydjChooseActivity.access$6300(this.activity)) {
			SyydjChooseActivity.access$6400(this.activity);
			this.activity.selectOneLotty();
		} else if ((!this.activity.hasR1Selection())
				&& (!this.activity.hasR2Selection())
				&& (!this.activity.hasR3Selection())
				&& (!this.activity.hasR5Selection())
				&& (!this.activity.hasR6Selection())
				&& (!this.activity.hasR4Selection())
				&& (!this.activity.hasR7Selection())
				&& (!this.activity.hasR8Selection())
				&& (!this.activity.hasQ2Selection())
				&& (!this.activity.hasZ2Selection())
				&& (!this.activity.hasQ3Selection())
				&& (!this.activity.hasZ3Selection()))
			this.activity.displayCheckErrorInfo();
		else
			this.activity.CheckAndGotoBuyListPage(AppData.SYYDJ_SCHEMALIST);
	}
}
