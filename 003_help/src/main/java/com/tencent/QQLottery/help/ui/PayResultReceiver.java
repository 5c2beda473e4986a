/*
 * Receives pay result broadcasts and passes their retCode, msg and event extras to the activity's
 * sendPayResult.
 */
package com.tencent.QQLottery.help.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.cdk.util.L;

final class PayResultReceiver extends BroadcastReceiver {
	final BrowserActivity activity;
	PayResultReceiver(BrowserActivity browserActivity) {
		activity = browserActivity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		L.d("BrowserActivity", "Original pay receive: " + intent);
		// A null intent is ignored, and any missing extra arrives as null.
		if (intent != null) {
			String retCode = intent.getStringExtra("retCode");
			String msg = intent.getStringExtra("msg");
			String event = intent.getStringExtra("event");
			L.d("BrowserActivity", "Pay Result: [" + retCode
					+ ", " + msg + "]");
			activity.sendPayResult(event, retCode, msg);
		}
	}
}
