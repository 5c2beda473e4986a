/*
 * Handler given to the multiple view in initView with what value 1; it turns a new multiple into
 * fresh money and bonus totals.
 */
package com.tencent.QQLottery.jjc.jczq.ui;

import android.os.Handler;
import android.os.Message;

class JczqBfBuyActivity$10 extends Handler {
   final JczqBfBuyActivity activity;

   JczqBfBuyActivity$10(final JczqBfBuyActivity activity) {
      this.activity = activity;
   }

   public void handleMessage(Message msg) {
      switch(msg.what) {
      case 1:
         // msg.obj carries the multiple as text, and Integer.valueOf throws on anything
         // non-numeric. Money is bets times 2 times the multiple, so 5 bets at multiple 3 costs
         // 30. Both bonus bounds scale the same way before the bottom bar is redrawn.
         this.activity.multiValue = Integer.valueOf(msg.obj.toString()).intValue();
         this.activity.money = this.activity.combCounts * 2 * this.activity.multiValue;
         this.activity.bonusValue = this.activity.originalBonusValue * (double)this.activity.multiValue * 2.0D;
         this.activity.bonusValueMin = this.activity.originalBonusValueMin * (double)this.activity.multiValue * 2.0D;
         this.activity.diplayResult();
      default:
      }
   }
}
