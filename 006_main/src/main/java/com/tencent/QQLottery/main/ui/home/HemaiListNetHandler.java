/*
 * Routes the results of a list-page request into TogetherBuyFragment. Cached and network pages
 * both go to handleLoadHemaiList, flagged true for cache and false for network. When pageNo is 1
 * the adapter is emptied first, so a fresh first page replaces old rows. handleResultOfNet hides
 * the loading, empty and error views. Errors and a missing network re-enable the controls, drop
 * the list footer and show the error view.
 */
package com.tencent.QQLottery.main.ui.home;

import android.os.Message;
import android.view.View;

import com.tencent.QQLottery.model.Page;
import com.tencent.cdk.base.NetHandler;

final class HemaiListNetHandler extends NetHandler {
	final TogetherBuyFragment hemaiFragment;

	HemaiListNetHandler(TogetherBuyFragment hemaiFragment) {
		this.hemaiFragment = hemaiFragment;
	}

	protected void handleResultOfCacheSucc(Message msg) {
		if (this.hemaiFragment.pageNo == 1) {
			this.hemaiFragment.adapter.clearEntities();
			this.hemaiFragment.handleLoadHemaiList((Page) msg.obj, true);
		} else {
			this.hemaiFragment.handleLoadHemaiList((Page) msg.obj, true);
		}
	}

	protected void handleResultOfNetSucc(Message msg) {
		if (this.hemaiFragment.pageNo == 1) {
			this.hemaiFragment.adapter.clearEntities();
			this.hemaiFragment.handleLoadHemaiList((Page) msg.obj, false);
		} else {
			this.hemaiFragment.handleLoadHemaiList((Page) msg.obj, false);
		}
	}

	protected void handleResultOfNet() {
		this.hemaiFragment.loadingView.setVisibility(View.GONE);
		this.hemaiFragment.noMatchsLayout.setVisibility(View.GONE);
		this.hemaiFragment.errorRefreshView.setVisibility(View.GONE);
	}

	/**
	 * Only re-enables the controls and leaves the list contents as they are.
	 */
	protected void handleResultOfSame() {
		this.hemaiFragment.enableControls();
	}

	/**
	 * A network error is handled exactly like having no network.
	 */
	protected void handleResultOfNetError() {
		handleResultOfNoNet();
	}

	protected void handleResultOfNoNet() {
		this.hemaiFragment.enableControls();
		// Guarded so that removeFooterView runs only while the list has a footer.
		if (this.hemaiFragment.hemaiListView.getFooterViewsCount() != 0)
			this.hemaiFragment.hemaiListView.removeFooterView(this.hemaiFragment.footerView);
		this.hemaiFragment.errorRefreshView.setVisibility(View.VISIBLE);
	}
}
