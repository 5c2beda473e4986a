/*
 * Deferred job that starts the gold-coin animation of one view for one lottery id;
 * LotteryListAdapter posts it with a one-second delay.
 */
package com.tencent.QQLottery.main.adapter;

import android.content.Context;
import android.os.Handler;

import com.tencent.QQLottery.main.view.GoldCoinView;

final class GoldCoinAnimationTask implements Runnable {
    final LotteryListAdapter adapter;
    final GoldCoinView coinView;
    final Context context;
    final String lotteryId;
    
    GoldCoinAnimationTask(LotteryListAdapter adapter2, GoldCoinView view, Context ctx, String loty_id) {
        this.adapter = adapter2;
        this.coinView = view;
        this.context = ctx;
        this.lotteryId = loty_id;
    }

    @Override
    public final void run() {
        // The Handler created here binds to the looper of the thread running this task, which is
        // the thread of the Handler that posted it.
        coinView.start2(new Handler(), lotteryId);
    }
}
