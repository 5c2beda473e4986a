/*
 * Receives the aggregate page configuration from the network. A valid reply has its pageBg cached,
 * and the loader's callback is notified only when the reply differs from the requested data
 * version. Errors are ignored.
 */
package com.tencent.QQLottery.main.ui.home;

import android.os.Message;

import com.tencent.QQLottery.main.card.CardPageData;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.util.FileCacheUtil;

/**
 * 聚合页配置回调
 */
final class GatherConfigNetHandler extends NetHandler {
	final AppConfigLoader loader;
	final String dataVersion;

	GatherConfigNetHandler(AppConfigLoader loader, String dataVersion) {
		this.loader = loader;
		this.dataVersion = dataVersion;
	}

	protected final void handleResultOfNetSucc(Message msg) {
		CardPageData pageData = (CardPageData) msg.obj;
		if (pageData == null) {
			return;
		}
		try {
			// Invalid replies stop here, so nothing is cached or reported.
			if (!pageData.isOk()) {
				return;
			}
			FileCacheUtil.saveCache(this.loader.context,
					"app_config_gather_info",
					pageData.pageBg);
		} catch (NumberFormatException e) {
			// do nothing
		}
		// A null dataVersion, or a pageTitle equal to it ignoring case, counts as no change, so
		// the callback is skipped.
		if (dataVersion != null
				&& !dataVersion.equalsIgnoreCase(pageData.pageTitle)
				&& loader.callback != null) {
			loader.callback.onGatherConfigLoaded(pageData);
		}
	}

	protected final void handleResultOfNetError() {
		// do nothing
	}

}
