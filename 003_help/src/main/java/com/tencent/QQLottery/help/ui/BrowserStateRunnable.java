/*
 * When run, loads the activity's pageInfo through loadPage, reaching the activity via its
 * BrowserSetupRunnable owner.
 */
package com.tencent.QQLottery.help.ui;

final class BrowserStateRunnable implements Runnable {
	final BrowserSetupRunnable  owner;
	BrowserStateRunnable(BrowserSetupRunnable browserSetupRunnable) {
		this.owner = browserSetupRunnable;
	}

	@Override
	public final void run() {
		owner.activity.loadPage(this.owner.activity.pageInfo);
	}
}
