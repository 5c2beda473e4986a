/*
 * Handler side of the web progress bar. For message 1 it copies the web view's loadState into the
 * bar and hides the bar once the value reaches 100; other message codes are ignored.
 */
package com.tencent.QQLottery.main.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class ProgressHandler extends Handler {

    final CommonWebView webView;

    ProgressHandler(CommonWebView commonWebView) {
        this.webView = commonWebView;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1) {
            webView.progressBar.setProgress(webView.loadState);
            if (webView.loadState == 100) {
                webView.progressBar.setVisibility(View.GONE);
            }
        }
    }

}
