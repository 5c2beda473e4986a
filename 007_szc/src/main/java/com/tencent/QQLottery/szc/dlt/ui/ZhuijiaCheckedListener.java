/*
 * Switches the price per bet when the add checkbox changes, setting isZhuijia to "1" with
 * SzcConstants.EACH_PAY_ADD or "0" with BConstants.EACH_PAY.
 */
package com.tencent.QQLottery.szc.dlt.ui;

import android.widget.CompoundButton;

import com.tencent.QQLottery.szc.common.util.SzcConstants;
import com.tencent.cdk.business.BConstants;

class ZhuijiaCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final DltBuyActivity activity;

	ZhuijiaCheckedListener(DltBuyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton button, boolean checkState) {
		if (checkState) {
			activity.isZhuijia = "1";
			activity.payEach = SzcConstants.EACH_PAY_ADD;
			// The totals are recomputed on both branches, because totalPay multiplies by payEach.
			activity.updateTotal();
		} else {
			activity.isZhuijia = "0";
			activity.payEach = BConstants.EACH_PAY;
			activity.updateTotal();
		}
	}

}
