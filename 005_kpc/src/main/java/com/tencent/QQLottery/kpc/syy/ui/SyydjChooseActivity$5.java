/*
 * Toggles the draw-results panel. Before the period info has loaded, it instead sets the
 * placeholder text "正在获取期号..." and starts mPeroidInfoUpdate.
 */
package com.tencent.QQLottery.kpc.syy.ui;

import android.view.View;

class SyydjChooseActivity$5 implements View.OnClickListener {
	final SyydjChooseActivity activity;

	SyydjChooseActivity$5(SyydjChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!this.activity.peroidLoaded) {
			this.activity.pendingPeroidText = "正在获取期号...";
			this.activity.mPeroidInfoUpdate.start();
		} else {
			// The height and the scroll view position are refreshed before mKjLLVisit flips, and
			// the new value decides whether openKJ or closeKJ runs.
			this.activity.kjtbHeightListener.getHeight();
			this.activity.svChoose.getDescPosition(this.activity.svChoose);
			this.activity.mKjLLVisit = (!this.activity.mKjLLVisit);
			if (this.activity.mKjLLVisit) {
				this.activity.openKJ();
			} else {
				this.activity.closeKJ();
			}
		}
	}
}
