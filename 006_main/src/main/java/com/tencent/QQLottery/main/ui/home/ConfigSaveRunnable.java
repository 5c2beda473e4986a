/*
 * Runs off the main thread after a successful configuration reply. It clears the "lottery_group"
 * click records when the previously cached title is empty or differs from the new one, ignoring
 * case, and then writes the new config's extUrl to the file cache.
 */
package com.tencent.QQLottery.main.ui.home;

import android.text.TextUtils;

import com.tencent.QQLottery.main.card.block.ActivityListData;
import com.tencent.QQLottery.util.ClickRecordManager;
import com.tencent.cdk.util.FileCacheUtil;

/**
 * 保存配置缓存
 */
final class ConfigSaveRunnable implements Runnable {
	final ConfigNetHandler netHandler;
	final ActivityListData config;

	ConfigSaveRunnable(ConfigNetHandler netHandler, ActivityListData config) {
		this.netHandler = netHandler;
		this.config = config;
	}

	@Override
	public final void run() {
		ActivityListData oldCache = netHandler.homeFragment.loadCachedConfig();
		// With no old cache, the click records are left untouched.
		if (oldCache != null && TextUtils.isEmpty(oldCache.title)) {
			// 缓存中没有标题数据，删除点击记录
			ClickRecordManager.getInstance().deleteClickRecordByModule(
					netHandler.homeFragment.context,
					"lottery_group");
		} else if (oldCache != null && !oldCache.title.equalsIgnoreCase(config.title)) {
			// 标题不一致，删除
			ClickRecordManager.getInstance().deleteClickRecordByModule(
					netHandler.homeFragment.context,
					"lottery_group");
		}
		// 写入配置文件
		FileCacheUtil.saveCache(netHandler.homeFragment.context,
				"GunqiuConfigSp", config.extUrl);
	}

}
