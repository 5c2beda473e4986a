/*
 * Receives chase counts picked on the FastChaseView and copies them into the chase input only when
 * they differ from activity.chaseValue.
 */
package com.tencent.QQLottery.szc.dlt.ui;

import com.tencent.QQLottery.szc.common.view.FastChaseView;

class ChaseUpdateListener implements FastChaseView.UpdateListener {

	final DltBuyActivity activity;

	ChaseUpdateListener(DltBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void updateChaseNum(int num) {
		if (activity.chaseValue != num) {
			activity.chaseView.setChaseValue(String.valueOf(num));
		}
	}
}
