/*
 * Lets the error view's refresh action reload the together-buy list through the fragment's
 * loadHemaiList, changing no other state.
 */
package com.tencent.QQLottery.main.ui.home;

import com.tencent.QQLottery.view.ErrorRefreshView;

final class HemaiRefreshListener implements ErrorRefreshView.refreshListener {
	final TogetherBuyFragment hemaiFragment;

	HemaiRefreshListener(TogetherBuyFragment hemaiFragment) {
		this.hemaiFragment = hemaiFragment;
	}

	public void refresh() {
		this.hemaiFragment.loadHemaiList();
	}
}
