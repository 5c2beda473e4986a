/*
 * Handles the answer to the Hemai warning dialog: confirm forces a single chase period and then
 * opens Hemai, while cancel does nothing.
 */
package com.tencent.QQLottery.szc.dlt.ui;

import com.tencent.QQLottery.view.SelfDefineDialog;

class HemaiConfirmListener implements SelfDefineDialog.ClickerListener {

	final DltBuyActivity activity;

	HemaiConfirmListener(DltBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void confirmClicker() {
		activity.chaseValue = 1;
		activity.chaseView.etSupaddLoty.setText("1");
		// updateTotal must run before gotoHemai, because gotoHemai sends totalPay, which still
		// holds the old multi-period cost until it is recomputed.
		activity.updateTotal();
		activity.gotoHemai();
	}

	@Override
	public void cancelClicker() {

	}

}
