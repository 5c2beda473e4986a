/*
 * Click listener that ends the whole hosting activity, not just the fragment, by calling finish on
 * the fragment's activity.
 */
package com.tencent.QQLottery.main.ui.home;

import android.view.View;

final class HemaiBackListener implements View.OnClickListener {
	final TogetherBuyFragment hemaiFragment;

	HemaiBackListener(TogetherBuyFragment hemaiFragment) {
		this.hemaiFragment = hemaiFragment;
	}

	public void onClick(View v) {
		 this.hemaiFragment.getActivity().finish();
	}
}
