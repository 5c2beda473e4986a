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
		if (homeFragment == null) {
			return;
		}
		switch (msg.what) {
		// 刷新消息
		case 1:
			// Refreshes the user header; the result code is reset afterwards, so the next message 1
			// rebuilds the cards.
			homeFragment.refreshUserInfo();

			// When the last result code is -123, the last config is requested again, with false as
			// the flag.
			if (homeFragment.lastResultCode == -123) {
				homeFragment.showHomeConfig(homeFragment.requestHomeConfig(), false);
			}

			homeFragment.resetLastResultCode();
			break;
		case 2:
			homeFragment.requestGunqiuEntrance();
			break;
		case 3:
			homeFragment.requestGunqiuLqEntrance();
			break;
		default:break;

		}
	}
}
