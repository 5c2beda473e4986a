/*
 * Click handler for the points store. It records a statistics event and runs the same login check
 * as the score button. Users whose currency is JINDOU are then sent to the market; other
 * currencies get nothing.
 */
package com.tencent.QQLottery.main.ui.home;

import android.view.View;

import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.GunQiuUtils;
import com.tencent.stat.StatService;

/**
 * 积分商城点击监听器
 */
final class StoreClickListener implements View.OnClickListener {
	final EntranceFragment homeFragment;

	StoreClickListener(EntranceFragment homeFragment) {
		this.homeFragment = homeFragment;
	}

	@Override
	public final void onClick(View v) {
		// 积分商城点击
		StatService.trackCustomEvent(homeFragment.context, "home_store",
				new String[0]);

		// 未登录显示登录界面
		if (!AppLogin.checkLogin()) {
			homeFragment.appLogin.autoLogin(homeFragment.context, 13046);
			return;
		}

		// 判断用户的货币类型
		switch (GunQiuUtils.getCurrency(homeFragment.context)) {
		case JINDOU:
			// 是否需要重新刷新skey
			if (AppLogin.isSkeyTimeout()) {
				// An expired skey triggers a background login with request code 999 in place of
				// the market jump.
				homeFragment.appLogin.autoLoginBackgroundQQ(homeFragment.context,
						999);
			} else {
				homeFragment.jumpToDaibiMarket();
			}
			break;
		default:
			break;
		}
	}
}
