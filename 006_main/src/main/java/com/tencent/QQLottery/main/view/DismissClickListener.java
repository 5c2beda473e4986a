/*
 * Close-button listener for PartyPopDialog. It dismisses the dialog only when one exists and is
 * showing, so repeated clicks do nothing.
 */
package com.tencent.QQLottery.main.view;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final PartyPopDialog partyPopDialog;

    DismissClickListener(PartyPopDialog partyPopDialog) {
        this.partyPopDialog = partyPopDialog;
    }

    @Override
    public final void onClick(View v) {
        if (partyPopDialog.dialog != null && partyPopDialog.dialog.isShowing()) {
            partyPopDialog.dialog.dismiss();
        }
    }
}
