/*
 * Click listener for the pass-type check boxes: any click clears the activity's defaultGuoGuanType
 * flag once, and later clicks change nothing.
 */
package com.tencent.QQLottery.jjc.jczq.ui;

import android.view.View;

class JczqBfBuyActivity$1 implements View.OnClickListener {
   final JczqBfBuyActivity activity;

   JczqBfBuyActivity$1(final JczqBfBuyActivity activity) {
      this.activity = activity;
   }

   public void onClick(View v) {
      if(this.activity.defaultGuoGuanType) {
         this.activity.defaultGuoGuanType = false;
      }

   }
}
