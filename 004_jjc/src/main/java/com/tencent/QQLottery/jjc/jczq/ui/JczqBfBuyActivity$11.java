/*
 * Confirm listener for the clear-list dialog: confirming runs clearSelectDataAndInitView to drop
 * all selections and reset the totals, and cancel does nothing.
 */
package com.tencent.QQLottery.jjc.jczq.ui;

import com.tencent.QQLottery.view.SelfDefineDialog;

class JczqBfBuyActivity$11 implements SelfDefineDialog.ClickerListener {
   final JczqBfBuyActivity activity;

   JczqBfBuyActivity$11(final JczqBfBuyActivity activity) {
      this.activity = activity;
   }

   public void cancelClicker() {
   }

   public void confirmClicker() {
      this.activity.clearSelectDataAndInitView();
   }
}
