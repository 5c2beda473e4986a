package com.tencent.QQLottery.main.view;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsConfirmClickListener implements DialogInterface.OnClickListener {
    final CommonWebChromeClient thisOuter;
    final JsResult result;

    JsConfirmClickListener(CommonWebChromeClient thisOuter, JsResult result) {
        this.thisOuter = thisOuter;
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        result.confirm();
    }
}
