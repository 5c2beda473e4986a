/*
 * Listener for deleting one selected match. Its position is fixed at the long press, and confirm
 * passes it to deleteSelectTeam; cancel does nothing.
 */
package com.tencent.QQLottery.jjc.jczq.ui;

import com.tencent.QQLottery.view.SelfDefineDialog;

class JczqHhBuyActivity$16 implements SelfDefineDialog.ClickerListener {
    final JczqHhBuyActivity activity;
    final int position;

    JczqHhBuyActivity$16(JczqHhBuyActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    public void confirmClicker() {
        activity.deleteSelectTeam(this.position);
    }
    public void cancelClicker() {

    }
}
