/*
 * Forwards login results to EntranceFragment. A successful login of type 13046 or 998 refreshes
 * the switch config, and type 999 opens the daibi market; failures and starts do nothing.
 */
package com.tencent.QQLottery.main.ui.home;

import com.tencent.QQLottery.util.AppLogin;

final class EntranceLoginListener implements AppLogin.LoginListener {
	final EntranceFragment entrance;

	EntranceLoginListener(EntranceFragment entrance) {
		this.entrance = entrance;
	}

	@Override
	public void loginFail(int loginType) {
	}

	@Override
	public void loginStart() {

	}

	@Override
	public void loginSucc(int loginType) {
		if (loginType == 13046) {
			entrance.refreshSwitchConfig();
		} else if (loginType == 998) {
			entrance.refreshSwitchConfig();
		} else if (loginType == 999) {
			entrance.jumpToDaibiMarket();
		}
	}
}
