/*
 * Handles the home configuration reply. A reply with retCode "0" is saved on a background thread
 * and shown; anything else falls back to the locally cached configuration.
 */
package com.tencent.QQLottery.main.ui.home;

import android.app.Activity;
import android.os.Message;

import com.tencent.QQLottery.main.card.block.ActivityListData;
import com.tencent.cdk.base.NetHandler;

/**
 * 配置获取回调
 */
final class ConfigNetHandler extends NetHandler {
	final EntranceFragment homeFragment;

	public ConfigNetHandler(EntranceFragment homeFragment, Activity activity) {
		super(activity);
		this.homeFragment = homeFragment;
	}

	protected final void handleResultOfNetSucc(Message msg) {
		ActivityListData bean = (ActivityListData) msg.obj;
		if (bean != null && "0".equalsIgnoreCase(bean.retCode)) {
			new Thread(new ConfigSaveRunnable(this, bean)).start();

			homeFragment.showHomeConfig(bean, true);
		} else {
			// 如果没读到数据或者读取失败，走本地缓存
			ActivityListData cache = homeFragment.loadHomeConfig();
			// A missing or empty cache shows nothing. The cache takes the reply's serverTime when
			// it is nonzero, otherwise the device time in seconds; for example, 12,345 ms becomes
			// 12.
			if (cache != null && cache.items.size() != 0) {
				if (bean != null && bean.serverTime != 0) {
					cache.serverTime = bean.serverTime;
				} else {
					cache.serverTime = System.currentTimeMillis() / 1000;
				}
				homeFragment.showHomeConfig(cache, true);
			}
		}
	}
}
