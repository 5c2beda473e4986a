/*
 * Handles the bet confirm button. It always records the bet event first, then starts the coupon
 * purchase only if checkBetParams accepts the selection with a minimum of JC_MIN_2.
 */
package com.tencent.QQLottery.jjc.jczq.ui;

import android.view.View;

import com.tencent.QQLottery.jjc.R;
import com.tencent.QQLottery.jjc.common.util.JjcConstants;

class JczqHhBuyActivity$10 implements View.OnClickListener {
    final JczqHhBuyActivity activity;

    JczqHhBuyActivity$10(JczqHhBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.statBetEvent();
        if(activity.checkBetParams(R.string.jczq_crcalarm, JjcConstants.JC_MIN_2)){
            activity.startCouponBuy();
        }
    }
}
