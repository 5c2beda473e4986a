/*
 * Ends a GoldCoinView animation. It cancels and clears the view's timer task and timer, resets the
 * view, and then sets the finished flag in BConstants for "ssq" or "dlt", matched without regard
 * to case. Any other type sets no flag.
 */
package com.tencent.QQLottery.main.view;

import com.tencent.cdk.business.BConstants;

final class GoldCoinResetTask implements Runnable {
	final GoldCoinView view;
	final String type;
	
	GoldCoinResetTask(GoldCoinView view, String type){
		this.view = view;
		this.type = type;
	}

	@Override
	public final void run() {
		// Each reference is nulled after cancelling, so a second run skips both cancels.
		if (view.timerTask != null) {
			view.timerTask.cancel();
            view.timerTask = null;
        }

		if (view.timer != null) {
			view.timer.cancel();
            view.timer = null;
        }
		view.reset();
        if("ssq".equalsIgnoreCase(type)) {
            BConstants.index_goldcoin_animation_ssq_end = true;
        } else if("dlt".equalsIgnoreCase(type)) {
            BConstants.index_goldcoin_animation_dlt_end = true;
        }
	}

}
