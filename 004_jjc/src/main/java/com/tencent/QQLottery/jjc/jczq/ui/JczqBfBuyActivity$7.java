/*
 * Confirm-bet listener: statBetEvent runs on every tap, and startCouponBuy follows only when
 * checkBetParams passes with jczq_crc_dg_alarm and JC_MIN_1.
 */
package com.tencent.QQLottery.jjc.jczq.ui;

import android.view.View;

import com.tencent.QQLottery.jjc.R;
import com.tencent.QQLottery.jjc.common.util.JjcConstants;

class JczqBfBuyActivity$7 implements View.OnClickListener {
   final JczqBfBuyActivity activity;

   JczqBfBuyActivity$7(final JczqBfBuyActivity activity) {
      this.activity = activity;
   }

   public void onClick(View v) {
      this.activity.statBetEvent();
      if(this.activity.checkBetParams(R.string.jczq_crc_dg_alarm, JjcConstants.JC_MIN_1)) {
         this.activity.startCouponBuy();
      }

   }
}
