/*
 * Handles taps on the home header avatar: it records a custom "userHead" StatService event, then
 * asks CPJCFactory to jump to "Home_UserLotteryInfo".
 */
package com.tencent.QQLottery.main.ui.home;

import android.view.View;

import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.stat.StatService;

final class UserHeadClickListener implements View.OnClickListener {
	final EntranceFragment entrance;

	UserHeadClickListener(EntranceFragment entrance) {
		this.entrance = entrance;
	}

    @Override
    public void onClick(View v) {
        StatService.trackCustomEvent(this.entrance.context, "userHead", new String[0]);
        CPJCFactory.getInstance().JumpTo(this.entrance.context, "Home_UserLotteryInfo");
    }
}
