/*
 * Network callback for football match data. It stores the reply on the fragment, shows it under
 * "zuqiu" unless desc is "1", and reschedules its poll.
 */
package com.tencent.QQLottery.main.ui.home;

import android.os.Message;

import com.tencent.QQLottery.main.card.block.MatchListData;
import com.tencent.cdk.base.NetHandler;

/**
 * 获取足球信息回调
 */
final class FootballNetHandler extends NetHandler {
	final EntranceFragment homeFragment;

	FootballNetHandler(EntranceFragment homeFragment) {
		this.homeFragment = homeFragment;
	}

	@Override
	protected final void handleResultOfNet() {
		// Only while the fragment is visible, this posts message 2 after ballRateIndex ms.
		// MainHandler answers it with the next football request.
		if (homeFragment.visible) {
			homeFragment.mainHandler.sendEmptyMessageDelayed(2,
					homeFragment.ballRateIndex);
		}
	}

	protected final void handleResultOfNetSucc(Message msg) {
		homeFragment.gunqiuEntrance = (MatchListData) msg.obj;
		if (homeFragment.gunqiuEntrance != null
				&& !"1".equalsIgnoreCase(homeFragment.gunqiuEntrance.desc)) {
			homeFragment.lookGuessView.showMatches(homeFragment.gunqiuEntrance, "zuqiu");
		}
	}
}
