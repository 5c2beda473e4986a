/*
 * Finishes the browser activity on each click of the view it is attached to.
 */
package com.tencent.QQLottery.help.ui;

import android.view.View;

/**
 * 标题栏返回键：关闭浏览器页
 */
final class BrowserCloseListener implements View.OnClickListener {
	final BrowserActivity activity;

	BrowserCloseListener(BrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
