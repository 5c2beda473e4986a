/*
 * Base for the withdrawal screens, letting one local broadcast close every open instance. Each
 * instance registers a receiver for Exit_WithDrawal_Sub_Action in onCreate, finishes itself when
 * that broadcast arrives, and unregisters in onDestroy.
 */
package com.tencent.other.withdrawl.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.QQLottery.ui.base.BaseActivity;

public abstract class WithDrawlSubActivity extends BaseActivity {
	
	private BroadcastReceiver exitReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			WithDrawlSubActivity.this.context.finish();
		}
	};
	
	protected LocalBroadcastManager mLocalBroadcastManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mLocalBroadcastManager = LocalBroadcastManager.getInstance(context);
		mLocalBroadcastManager.registerReceiver(exitReceiver, new IntentFilter("Exit_WithDrawal_Sub_Action"));
	}

	@Override
	protected void onDestroy() {
		// Matches the registration in onCreate, so a destroyed screen leaves no receiver behind.
		mLocalBroadcastManager.unregisterReceiver(exitReceiver);
		super.onDestroy();
	}

}
