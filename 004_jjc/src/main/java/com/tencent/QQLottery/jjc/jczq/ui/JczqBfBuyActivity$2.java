/*
 * Back-arrow listener for the top bar; it sends the press through the activity's onBackPressEvent.
 */
package com.tencent.QQLottery.jjc.jczq.ui;

import android.view.View;

class JczqBfBuyActivity$2 implements View.OnClickListener {
   final JczqBfBuyActivity activity;

   JczqBfBuyActivity$2(final JczqBfBuyActivity activity) {
      this.activity = activity;
   }

   public void onClick(View v) {
      this.activity.onBackPressEvent();
   }
}
