/*
 * Turns the stop option on or off: the checkbox enables the stop amount field and sets
 * activity.isZhongjiangStop to "3", or disables the field and sets it to "0".
 */
package com.tencent.QQLottery.szc.dlt.ui;

import android.widget.CompoundButton;

class StopZjCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final DltBuyActivity activity;

	StopZjCheckedListener(DltBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checkState) {
		if (checkState) {
			activity.etStopChase.setEnabled(true);
			activity.isZhongjiangStop = "3";
		} else {
			activity.etStopChase.setEnabled(false);
			activity.isZhongjiangStop = "0";
		}
	}

}
