package com.tencent.QQLottery.main.ui.home;

import android.view.View;

final class HemaiTypeClickListener implements View.OnClickListener {
	final TogetherBuyFragment hemaiFragment;
	
	HemaiTypeClickListener(TogetherBuyFragment hemaiFragment) {
		this.hemaiFragment = hemaiFragment;
	}

	/**
	 * Shows hemaiPopView as popup type 1; the start-button popup uses type 2.
	 */
	public void onClick(View v) {
		this.hemaiFragment.showPopupView(hemaiFragment.hemaiPopView, 1);
	}
}
