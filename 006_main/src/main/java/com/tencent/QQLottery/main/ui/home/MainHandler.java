package com.tencent.QQLottery.main.ui.home;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 主线程Handler
 */
final class MainHandler extends Handler {
	WeakReference<EntranceFragment> fragmentRef;

	public MainHandler(EntranceFragment fragment) {
		fragmentRef = new WeakReference<EntranceFragment>(fragment);
	}

	@Override
	public final void handleMessage(Message msg) {
		EntranceFragment homeFragment = fragmentRef.get();
		switch (msg.what) {
		// 刷新消息
		case 1:
			// After message 1, scheduleRefresh queues the next refresh, so the refresh repeats
			// until the messages stop.
			homeFragment.refreshContent();

			// When the last result code is -123, the last config is requested again, with false as
			// the flag.
			if (homeFragment.lastResultCode == -123) {
				homeFragment.requestConfig(homeFragment.getLastConfig(), false);
			}

			homeFragment.scheduleRefresh();
			break;
		case 2:
			homeFragment.requestFootball();
			break;
		case 3:
			homeFragment.requestBasketball();
			break;
		default:break;

		}
	}
}
