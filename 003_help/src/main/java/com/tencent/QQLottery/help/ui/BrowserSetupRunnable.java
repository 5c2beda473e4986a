/*
 * Posts a BrowserStateRunnable that wraps this object onto the activity's handler, so the next
 * step runs on that handler's thread.
 */
package com.tencent.QQLottery.help.ui;

/**
 * 后台线程启动后把页面加载交回主线程
 */
final class BrowserSetupRunnable implements Runnable {
	final BrowserActivity activity;

	BrowserSetupRunnable(BrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.handler.post(new BrowserStateRunnable(this));
	}
}
