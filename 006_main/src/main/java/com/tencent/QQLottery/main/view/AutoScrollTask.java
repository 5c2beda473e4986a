/*
 * Timer task that moves a BillView carousel back and forth between its first and last pages. Each
 * run reads the pager's current page and reverses the stored direction at either end. It then
 * posts the target index to the view's handler with HANDLER_HOME_PAGE_CHANGE_ADS, so the pager is
 * never touched from the timer thread.
 */
package com.tencent.QQLottery.main.view;

import android.os.Message;

import com.tencent.cdk.business.WhatContants;

import java.util.TimerTask;

final class AutoScrollTask extends TimerTask {
    final BillView billView;

    private AutoScrollTask(BillView billView) {
        this.billView = billView;
    }

    AutoScrollTask(BillView billView, byte ignored) {
        this(billView);
    }

    private int direction = 1;

    @Override
    public final void run() {
        if (billView.adapter == null || billView.adapter.getCount() <= 1) {
            return;
        }
        int count = billView.adapter.getCount();
        if (count > 0) {
            int index = billView.viewPager.getCurrentItem();
            if (index == count - 1) {
                direction = -1;
            } else if (index == 0) {
                direction = 1;
            }
            // With 3 pages the sequence is 0→1→2, then direction turns to -1 at 2, giving 1→0,
            // then it rises again.
            final int toIndex = index + direction;
            //通知切换到目标页
            Message msg = billView.handler.obtainMessage();
            msg.what = WhatContants.HANDLER_HOME_PAGE_CHANGE_ADS;
            msg.arg1 = toIndex;
            billView.handler.sendMessage(msg);
        }
    }
}
