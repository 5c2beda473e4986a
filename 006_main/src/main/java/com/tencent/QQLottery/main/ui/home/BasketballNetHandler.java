/*
 * Network callback for basketball match data. It stores the reply on the fragment, shows it under
 * "lanqiu" unless desc is "1", and reschedules its own poll.
 */
package com.tencent.QQLottery.main.ui.home;

import android.os.Message;

import com.tencent.QQLottery.main.card.block.MatchListData;
import com.tencent.cdk.base.NetHandler;

/**
 * 获取篮球信息回调
 */
final class BasketballNetHandler extends NetHandler {
	final EntranceFragment homeFragment;

	BasketballNetHandler(EntranceFragment homeFragment) {
		this.homeFragment = homeFragment;
	}

	@Override
	protected final void handleResultOfNet() {
		// Only while the fragment is active, this posts message 3 after ballRateIndex
		// milliseconds. MainHandler answers message 3 with the next basketball request, which
		// keeps the poll going.
		if (homeFragment.active) {
			homeFragment.mainHandler.sendEmptyMessageDelayed(3,
					homeFragment.ballRateIndex);
		}
	}

	protected final void handleResultOfNetSucc(Message msg) {
		homeFragment.gunqiuLqEntrance = (MatchListData) msg.obj;
		if (homeFragment.gunqiuLqEntrance != null
				&& !"1".equalsIgnoreCase(homeFragment.gunqiuLqEntrance.desc)) {
			homeFragment.lookGuessView.showMatches(homeFragment.gunqiuLqEntrance, "lanqiu");
		}
	}
}
