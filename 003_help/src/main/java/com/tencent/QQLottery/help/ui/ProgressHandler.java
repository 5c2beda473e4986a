/*
 * Applies the stored loadStatus to the progress bar on the handler's thread and hides the bar once
 * the value reaches 100.
 */
package com.tencent.QQLottery.help.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class ProgressHandler extends Handler {
	final BrowserActivity activity;
	ProgressHandler(BrowserActivity bActivity) {
		activity = bActivity;
	}

	@Override
	public final void handleMessage(Message message) {
		// Only what=1, the code ProgressTickRunnable sends, is handled.
		if (message.what == 1) {
			activity.progressBar.setProgress(activity.loadStatus);
			if(activity.loadStatus==100){
				activity.progressBar.setVisibility(View.GONE);
			}
		}
	}
}
