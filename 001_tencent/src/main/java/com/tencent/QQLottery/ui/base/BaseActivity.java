package com.tencent.QQLottery.ui.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.view.ErrorRefreshView;
import com.tencent.cdk.base.BaseNetCachePloy;
import com.tencent.cdk.util.Tools;
import com.tencent.pdk.plugin.PluginBaseActivity;
import com.tencent.stat.StatService;

/**
 * 页面(Activity)的基类：context为承载页面的activity(that)
 */
public class BaseActivity extends PluginBaseActivity {
	public Activity context;
	public LinearLayout llLoading;
	public ErrorRefreshView errorRefreshView;
	private boolean isActiveSession = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = that;
		LocalBroadcastManager.getInstance(context).registerReceiver(exitReceiver,
				new IntentFilter("EXIT_APP_ACTION"));
		context.registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		BaseNetCachePloy.setStartAPP();
		trackPageViewEvent();
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(context).unregisterReceiver(exitReceiver);
		context.unregisterReceiver(netReceiver);
		super.onDestroy();
	}

	/**
	 * 页面浏览埋点
	 * 
	 */
	protected void trackPageViewEvent() {
		if (onTrackPageViewEvent()) {
			String id = CPJCFactory.getInstance().getPageField(getClass().getName(), "pageId");
			if (!TextUtils.isEmpty(id)) {
				StatService.trackCustomEvent(context, "page_view", id);
			}
		}
	}

	/**
	 * 页面浏览埋点开关
	 */
	protected boolean onTrackPageViewEvent() {
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!isActiveSession || !AppData.isNormalFlow) {
			isActiveSession = true;
			AppData.isNormalFlow = true;
			LocalBroadcastManager.getInstance(context)
					.sendBroadcast(new Intent("com.tencent.QQLottery.action_back_to_front"));
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (!Tools.isAppOnForeground(context)) {
			isActiveSession = false;
		}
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
				onNetWorkStateChange(cm == null ? null : cm.getActiveNetworkInfo());
			}
		}
	};

	private BroadcastReceiver exitReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			BaseActivity.this.finish();
		}
	};
}
