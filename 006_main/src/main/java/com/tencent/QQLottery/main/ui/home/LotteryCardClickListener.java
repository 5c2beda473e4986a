/*
 * Click handler for the lottery card. It opens the page registered as
 * "LotteryEntrance_lotteryCard_Browser" and then records a custom statistics event for the click.
 */
package com.tencent.QQLottery.main.ui.home;

import android.view.View;

import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.stat.StatService;

/**
 * 彩票卡点击事件监听
 */
final class LotteryCardClickListener implements View.OnClickListener {
	final EntranceFragment homeFragment;

	LotteryCardClickListener(EntranceFragment homeFragment) {
		this.homeFragment = homeFragment;
	}

	@Override
	public final void onClick(View view) {
		CPJCFactory.getInstance().JumpTo(homeFragment.context,
				"LotteryEntrance_lotteryCard_Browser");
		StatService.trackCustomEvent(
				homeFragment.context,
				"lottery_card",
				new String[] { "ttjc_entrance_to_lottery_card_recharge" });
	}
}
