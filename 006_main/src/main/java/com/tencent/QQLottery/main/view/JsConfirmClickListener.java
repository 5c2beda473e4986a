/*
 * OK-button listener for the alert dialog built in CommonWebChromeClient. Confirming the JsResult
 * ends the page's pending alert() call, and JavaScript then continues.
 */
package com.tencent.QQLottery.main.view;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsConfirmClickListener implements DialogInterface.OnClickListener {
    final CommonWebChromeClient chromeClient;
    final JsResult result;

    JsConfirmClickListener(CommonWebChromeClient chromeClient, JsResult result) {
        this.chromeClient = chromeClient;
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        result.confirm();
    }
}
