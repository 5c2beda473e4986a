/*
 * Passes loaded card page data to GatherFragment's showGatherInfo only while the fragment is added
 * and its activity exists and is not finishing; other callbacks are dropped.
 */
package com.tencent.QQLottery.main.ui.home;

import com.tencent.QQLottery.main.card.CardPageData;

final class ResultForwarder implements GatherConfigCallback {
	final GatherFragment fragment;

	ResultForwarder(GatherFragment fragment) {
		this.fragment = fragment;
	}

	public void onGatherConfigLoaded(CardPageData cardPageData) {
		if ((this.fragment.getActivity() != null)
				&& (!this.fragment.getActivity().isFinishing())
				&& (this.fragment.isAdded()))
			this.fragment.showGatherInfo(cardPageData);
	}
}
