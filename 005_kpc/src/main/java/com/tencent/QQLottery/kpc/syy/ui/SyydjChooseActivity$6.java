/*
 * Toggles the draw-results panel as the $5 listener does, but ignores clicks until peroidLoaded is
 * true and starts no loading.
 */
package com.tencent.QQLottery.kpc.syy.ui;

import android.view.View;

class SyydjChooseActivity$6 implements View.OnClickListener {
	final SyydjChooseActivity activity;

	SyydjChooseActivity$6(SyydjChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (this.activity.peroidLoaded) {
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
