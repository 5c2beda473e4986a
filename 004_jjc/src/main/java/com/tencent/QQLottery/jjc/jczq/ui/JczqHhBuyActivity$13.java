/*
 * Receives multiple changes from the MultipleView bound in initView, rescales money and the prize
 * range by the new multiple, then redraws the totals.
 */
package com.tencent.QQLottery.jjc.jczq.ui;

import android.os.Handler;
import android.os.Message;

class JczqHhBuyActivity$13 extends Handler {
    final JczqHhBuyActivity activity;

    JczqHhBuyActivity$13(JczqHhBuyActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {            
        switch (msg.what) {
        case 1:
            // Message 1 carries the new multiple as msg.obj text. For example, 3 notes at multiple
            // 5 give money 3*2*5 = 30, and a base max of 12.5 gives maxPrize 125.
            activity.multiValue = Integer.valueOf(msg.obj.toString());
            activity.money = activity.combCounts*2*activity.multiValue;
            //奖金是单倍的奖金，所以需要乘以倍数
            activity.maxPrize = activity.maxBonusBase*activity.multiValue*2;
            activity.minPrize = activity.minBonusBase*activity.multiValue*2;
            activity.diplayResult();

            break;
        default:
            break;
        }           
    }
}
