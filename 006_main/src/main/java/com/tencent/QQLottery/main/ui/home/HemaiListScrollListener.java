/*
 * Asks for the next page of the together-buy list from onScrollStateChanged once the last visible
 * row reaches the end of the adapter, and only while loading is allowed.
 */
package com.tencent.QQLottery.main.ui.home;

import android.view.View;
import android.widget.AbsListView;

import com.tencent.QQLottery.net.accessor.BuyAccessor;
import com.tencent.cdk.base.NetHandlerWhat;

final class HemaiListScrollListener implements AbsListView.OnScrollListener {
	final TogetherBuyFragment hemaiFragment;

	HemaiListScrollListener(TogetherBuyFragment hemaiFragment) {
		this.hemaiFragment = hemaiFragment;
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		int lastVisible = view.getLastVisiblePosition();

		if ((this.hemaiFragment.adapter == null)
				|| (!this.hemaiFragment.clickable))
			return;

		int count = this.hemaiFragment.adapter.getCount();

		// Positions count the footer row, so with 10 rows and a footer the last position can be
		// 10, equal to count; 9 or 10 both pass.
		if ((lastVisible != count - 1) && (lastVisible != count))
			return;

		// pageNo is the page about to be requested; once it passes totalPage there is nothing left
		// to load.
		if (this.hemaiFragment.pageNo > this.hemaiFragment.totalPage)
			return;

		if (!this.hemaiFragment.pageReady)
			return;

		this.hemaiFragment.footerView.setVisibility(View.VISIBLE);
		this.hemaiFragment.disableControls();

		// The page size is fixed at 10 and is sent as a string, like the page number.
		BuyAccessor.getHemaiList(this.hemaiFragment.activity, this.hemaiFragment.loadHandler, new NetHandlerWhat(),
				this.hemaiFragment.lotteryCode, this.hemaiFragment.pageNo + "", 10 + "",
				this.hemaiFragment.sortField, this.hemaiFragment.sortOrder);
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}
}
