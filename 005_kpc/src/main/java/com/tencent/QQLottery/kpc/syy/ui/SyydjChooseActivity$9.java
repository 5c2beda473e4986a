/*
 * Runnable that runs access$4900 on the activity and then hides the last child of randomContainer.
 */
package com.tencent.QQLottery.kpc.syy.ui;

import android.view.View;

class SyydjChooseActivity$9 implements Runnable {
	final SyydjChooseActivity activity;

	SyydjChooseActivity$9(SyydjChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		SyydjChooseActivity.access$4900(this.activity);
		// getChildCount() - 1 is the index of the last child, which is made INVISIBLE so it keeps
		// its space in the layout.
		this.activity.randomContainer.getChildAt(this.activity.randomContainer.getChildCount() - 1).setVisibility(View.INVISIBLE);
	}
}
