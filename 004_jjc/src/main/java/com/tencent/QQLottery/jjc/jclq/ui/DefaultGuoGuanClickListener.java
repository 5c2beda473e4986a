/*
 * Click handler shared by the clearance checkboxes; it only turns off the activity's
 * defaultGuoGuanType flag when it is set.
 */
package com.tencent.QQLottery.jjc.jclq.ui;

import android.view.View;

class DefaultGuoGuanClickListener implements View.OnClickListener {
	final JclqSfcBuyActivity activity;

	DefaultGuoGuanClickListener(JclqSfcBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.defaultGuoGuanType) {
			activity.defaultGuoGuanType = false;
		}
	}
}
