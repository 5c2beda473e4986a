/*
 * Posts one what=1 message to the activity's handler from a background thread, so ProgressHandler
 * updates the progress bar on the handler's own thread.
 */
package com.tencent.QQLottery.help.ui;

import android.os.Message;

final class ProgressTickRunnable implements Runnable {
	final BrowserChromeClient chromeClient;
	ProgressTickRunnable(BrowserChromeClient browserChromeClient) {
		this.chromeClient = browserChromeClient;
	}

	@Override
	public final void run() {
		Message message = new Message();
		message.what = 1;
		chromeClient.activity.handler.sendMessage(message);
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
		}
	}
}
