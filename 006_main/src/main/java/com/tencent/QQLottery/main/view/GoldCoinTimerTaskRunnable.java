/*
 * Runs on the handler's thread and advances the coin view to its next frame.
 */
package com.tencent.QQLottery.main.view;

final class GoldCoinTimerTaskRunnable implements Runnable {
	
	final GoldCoinTimerTask task;

	GoldCoinTimerTaskRunnable(final GoldCoinTimerTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		task.coinView.switchFrame();
	}
}
