/*
 * Chrome client for CommonWebView that drives its progress bar and shows JavaScript alerts as
 * native dialogs. Each progress callback stores the percentage in loadState and starts a
 * ProgressRunnable thread. That thread posts message 1 to the web view's handler so the bar is
 * updated there.
 */
package com.tencent.QQLottery.main.view;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class CommonWebChromeClient extends WebChromeClient {
    final CommonWebView webView;

    CommonWebChromeClient(CommonWebView commonWebView) {
        this.webView = commonWebView;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        webView.progressBar.setVisibility(View.VISIBLE);
        // The bar is reset to 0 on every callback; the posted message then moves it to loadState
        // and hides it at 100.
        webView.progressBar.setProgress(0);
        webView.loadState = newProgress;
        new Thread(new ProgressRunnable(this)).start();
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        //no-ops
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message,
                                   JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(webView.activity);
        builder.setTitle("");
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, new JsConfirmClickListener(this, result));
        builder.setCancelable(false);
        builder.create();
        builder.show();
        // Returning true marks the alert as handled here. OK is the only way out because the
        // dialog is not cancelable, and JsConfirmClickListener confirms the JsResult so the page's
        // alert() call returns.
        return true;
    }


}
