package com.tencent.QQLottery.topic.view;

import android.os.Handler;
import android.os.Message;

/**
 * Callback for the logo image fetch; it ignores every message.
 */
class MatchView$3 extends Handler {

	final MatchView matchView;

	MatchView$3(MatchView matchView) {
		this.matchView = matchView;
	}

	@Override
	public void handleMessage(Message msg) {
	}
}
