/*
 * Timer tick that posts a frame switch to the given handler, so GoldCoinView.switchFrame runs on
 * the handler's thread instead of the Timer thread.
 */
package com.tencent.QQLottery.main.view;

import android.os.Handler;

import java.util.TimerTask;

final class GoldCoinTimerTask extends TimerTask {
	
	final GoldCoinView coinView;
	final Handler handler;

	GoldCoinTimerTask(final GoldCoinView view, final Handler handler) {
		coinView = view;
		this.handler = handler;
	}

	@Override
	public final void run() {
		handler.post(new GoldCoinTimerTaskRunnable(this));
	}
}
