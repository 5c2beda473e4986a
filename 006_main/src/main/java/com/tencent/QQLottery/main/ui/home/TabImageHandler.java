/*
 * Handler given to ImageManager for tab icon fetches; its handleMessage ignores every message.
 */
package com.tencent.QQLottery.main.ui.home;

import android.os.Handler;
import android.os.Message;

final class TabImageHandler extends Handler {
	final TabbarFragment tabbarFragment;

	TabImageHandler(TabbarFragment tabbarFragment) {
		this.tabbarFragment = tabbarFragment;
	}

	public void handleMessage(Message msg) {

	}

}
