/*
 * On a successful network result, reloads the fragment's balance data by the activity's currency
 * mode: account details under JIFEN, sign-in info under JINDOU.
 */
package com.tencent.QQLottery.main.ui.home;

import android.os.Message;

import com.tencent.QQLottery.util.GunQiuUtils;
import com.tencent.cdk.base.NetHandlerExt;

import java.lang.ref.WeakReference;

/**
 * 按当前货币类型刷新积分或金豆
 */
final class CurrencyHandler extends NetHandlerExt {

	private WeakReference<MyLotteryFragment> fragmentRef;

	public CurrencyHandler(WeakReference<MyLotteryFragment> fragmentRef) {
		super(fragmentRef);
		this.fragmentRef = fragmentRef;
	}

	@Override
	protected void handleResultOfNetSucc(Message msg) {
		// Any value other than JIFEN or JINDOU matches no case, so nothing is reloaded.
		switch (GunQiuUtils.getCurrency(fragmentRef.get().getActivity())) {
			case JIFEN:
				//积分模式
				fragmentRef.get().loadAccountDetails();
				break;
			case JINDOU:
				fragmentRef.get().loadSignInInfo();
				break;
		}
	}

}
