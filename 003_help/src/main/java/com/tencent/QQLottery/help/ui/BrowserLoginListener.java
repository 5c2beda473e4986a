/*
 * Continues after a login started from the browser page. For BROWSER_LOGIN_REQUESTCODE it jumps to
 * activity.pendingScheme; for any other request code it reloads activity.pageInfo. Login failure
 * and login start are ignored.
 */
package com.tencent.QQLottery.help.ui;

import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.cdk.business.BConstants;

/**
 * 网页发起的登录：1111 成功后打开登录前点中的协议链接，其它请求码重新加载页面（带上登录参数）
 */
final class BrowserLoginListener implements AppLogin.LoginListener {
	final BrowserActivity activity;

	BrowserLoginListener(BrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void loginSucc(int requestCode) {
		if (requestCode == BConstants.BROWSER_LOGIN_REQUESTCODE) {
			CPJCFactory.getInstance().JumpToScheme(activity.context, activity.pendingScheme);
		} else {
			activity.loadPage(activity.pageInfo);
		}
	}

	@Override
	public void loginFail(int requestCode) {
	}

	@Override
	public void loginStart() {
	}
}
