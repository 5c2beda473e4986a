/*
 * Base for screens that hold loading and error views and need to know about network changes.
 * onCreate registers a connectivity receiver and onDestroy unregisters it. Each real change then
 * reaches onNetWorkStateChange with the active network, or null when there is none.
 */
package com.tencent.QQLottery.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.tencent.QQLottery.view.ErrorRefreshView;

/**
 * 页面(Activity)的基类：context为承载页面的activity(that)，另有加载和出错视图及网络变化回调
 */
public class BaseActivity extends BaseFragmentActivity {
	public LinearLayout llLoading;
	public ErrorRefreshView errorRefreshView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// CONNECTIVITY_ACTION is a sticky broadcast, so registering delivers the current state at
		// once; the receiver filters that first delivery out.
		context.registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	@Override
	protected void onDestroy() {
		// The receiver is removed before super.onDestroy so no callback reaches a screen being
		// torn down. Registration here and in onCreate must stay paired, or unregisterReceiver
		// throws.
		context.unregisterReceiver(netReceiver);
		super.onDestroy();
	}

	/**
	 * 网络状态变化时回调，info为当前可用的网络，无网络时为null
	 */
	protected void onNetWorkStateChange(NetworkInfo info) {
	}

	private BroadcastReceiver netReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// 注册时收到的粘性广播不算变化
			if (!isInitialStickyBroadcast()) {
				ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				// Reads the active network instead of the intent extras, so subclasses get the
				// network now in use, or null when none is.
				onNetWorkStateChange(cm == null ? null : cm.getActiveNetworkInfo());
			}
		}
	};
}
