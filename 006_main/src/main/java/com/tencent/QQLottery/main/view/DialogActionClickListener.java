/*
 * Button listener for PartyPopDialog that closes the dialog first and then runs the supplied
 * ActionCallback, so the action begins with the dialog already closed.
 */
package com.tencent.QQLottery.main.view;

import android.view.View;

final class DialogActionClickListener implements View.OnClickListener {
    final PartyPopDialog partyPopDialog;
    final ActionCallback actionCallback;

    DialogActionClickListener(PartyPopDialog partyPopDialog, ActionCallback actionCallback) {
        this.partyPopDialog = partyPopDialog;
        this.actionCallback = actionCallback;
    }

    @Override
    public final void onClick(View v) {
        partyPopDialog.dismissDialog();
        actionCallback.onAction();
    }
}
