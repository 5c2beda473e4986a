/*
 * Reacts to login outcomes for TogetherBuyFragment: success calls startBuy with an empty string,
 * failure dismisses the waiting dialog if one exists, and login start does nothing.
 */
package com.tencent.QQLottery.main.ui.home;

import com.tencent.QQLottery.util.AppLogin;

final class HemaiLoginListener implements AppLogin.LoginListener {
	final TogetherBuyFragment hemaiFragment;

	HemaiLoginListener(TogetherBuyFragment hemaiFragment) {
		this.hemaiFragment = hemaiFragment;
	}

	public void loginStart() {
	}

	public void loginSucc(int caller) {
		hemaiFragment.startBuy("");
	}

	public void loginFail(int caller) {
		if (hemaiFragment.waitingDialog != null) {
			hemaiFragment.waitingDialog.dismiss();
		}
	}
}
