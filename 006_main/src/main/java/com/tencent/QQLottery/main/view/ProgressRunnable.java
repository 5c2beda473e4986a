/*
 * Background step started by CommonWebChromeClient on each progress change. It posts message 1 to
 * the web view's handler for a bar update, then sleeps one second before the thread ends; an
 * interrupt ends the sleep early.
 */
package com.tencent.QQLottery.main.view;

import android.os.Message;

final class ProgressRunnable implements Runnable {

    final CommonWebChromeClient webChromeClient;

    ProgressRunnable(CommonWebChromeClient commonWebChromeClient) {
        this.webChromeClient = commonWebChromeClient;
    }

    @Override
    public final void run() {
        Message message = new Message();
        message.what = 1;
        webChromeClient.webView.handler.sendMessage(message);
        try {
            Thread.sleep(1000L);
            return;
        } catch (InterruptedException e) {

        }
    }
}
