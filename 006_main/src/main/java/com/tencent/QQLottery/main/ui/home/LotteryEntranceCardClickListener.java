/*
 * Opens the lottery-card page through CPJCFactory when the lottery-card area in the home header is
 * tapped, then records a custom statistics event for the tap.
 */
package com.tencent.QQLottery.main.ui.home;

import android.view.View;

import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.stat.StatService;

/**
 * 乐透卡点击事件
 */
final class LotteryEntranceCardClickListener implements View.OnClickListener {

    final LotteryEntranceFragment fragment;

    LotteryEntranceCardClickListener(LotteryEntranceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        CPJCFactory.getInstance().JumpTo(fragment.context, "LotteryEntrance_lotteryCard_Browser");
        StatService.trackCustomEvent(fragment.context, "lottery_card",
                new String[] { "home_to_lottery_card_recharge" });
    }
}
