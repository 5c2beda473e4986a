/*
 * Handles the tab bar config reply. When the reply is OK and has at least one bar, its extUrl
 * string is saved under the TabbarSp cache key, which TabbarFragment reads the next time it
 * creates its view. Network errors and all other replies are ignored.
 */
package com.tencent.QQLottery.main.ui.home;

import android.os.Message;

import com.tencent.QQLottery.main.card.block.BarListData;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.util.FileCacheUtil;

final class TabbarNetHandler extends NetHandler {
	final TabbarFragment tabbarFragment;

	TabbarNetHandler(TabbarFragment tabbarFragment) {
		this.tabbarFragment = tabbarFragment;
	}

	protected void handleResultOfNetError() {
	}

	protected void handleResultOfNetSucc(Message msg) {
		BarListData barListData = (BarListData) msg.obj;
		try {
			if ((barListData != null)
					&& (barListData.isOk())
					&& (barListData.bars != null)
					&& (barListData.bars.size() > 0)) {
				FileCacheUtil.saveCache(this.tabbarFragment.context, "TabbarSp",
						barListData.extUrl);
			}
		} catch (NumberFormatException e) {
		}
	}
}
