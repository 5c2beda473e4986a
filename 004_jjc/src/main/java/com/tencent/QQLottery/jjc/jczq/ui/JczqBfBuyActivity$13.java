/*
 * Confirm listener for the delete-row dialog; it keeps the list index captured at long-press time
 * and hands it to deleteSelectTeam on confirm.
 */
package com.tencent.QQLottery.jjc.jczq.ui;

import com.tencent.QQLottery.view.SelfDefineDialog;

class JczqBfBuyActivity$13 implements SelfDefineDialog.ClickerListener {
   final JczqBfBuyActivity activity;
   final int position;

   JczqBfBuyActivity$13(final JczqBfBuyActivity activity, int position) {
      this.activity = activity;
      this.position = position;
   }

   public void cancelClicker() {
   }

   public void confirmClicker() {
      this.activity.deleteSelectTeam(this.position);
   }
}
