/*
 * Listener of the clear-list dialog from JczqHhBuyActivity$11. Confirm clears every selection and
 * refreshes pass types and totals; cancel does nothing.
 */
package com.tencent.QQLottery.jjc.jczq.ui;

import com.tencent.QQLottery.view.SelfDefineDialog;

class JczqHhBuyActivity$14 implements SelfDefineDialog.ClickerListener {
    final JczqHhBuyActivity activity;

    JczqHhBuyActivity$14(JczqHhBuyActivity activity) {
        this.activity = activity;
    }

    public void confirmClicker() {
        activity.clearSelectDataAndInitView();
    }

    public void cancelClicker() {
    }
}
