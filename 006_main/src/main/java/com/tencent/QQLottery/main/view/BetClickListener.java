/*
 * Opens the recommend view's current action scheme when its bet button is tapped. Because
 * regenerateNumbers rewrites that action, the jump carries the shown numbers, and failures are
 * swallowed.
 */
package com.tencent.QQLottery.main.view;

import android.view.View;
import android.view.View.OnClickListener;

import com.tencent.QQLottery.util.page.CPJCFactory;

final class BetClickListener implements OnClickListener {
	
	final LotteryRecommendView owner;

	BetClickListener(final LotteryRecommendView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		try {
			CPJCFactory.getInstance().JumpToScheme(owner.context,
					owner.lotteryInfo.action);
		} catch (Exception ex) {
			// Ignore
		}
	}
}
