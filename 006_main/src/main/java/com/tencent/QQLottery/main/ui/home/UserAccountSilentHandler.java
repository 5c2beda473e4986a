/*
 * Account handler that never shows a message: handleResultOfNet clears loggedInFlag before the
 * base handling, and a success hides loading and, when the account is ok, loads it and swaps to
 * the logged-in layout. A non-ok account leaves both layouts as they were.
 */
package com.tencent.QQLottery.main.ui.home;

import android.os.Message;
import android.view.View;

import com.tencent.QQLottery.model.UserAccount;
import com.tencent.cdk.base.NetHandler;

/**
 * 用户账号信息的Handler，失败时不提示
 */
final class UserAccountSilentHandler extends NetHandler {
	final MyLotteryFragment fragment;
	UserAccountSilentHandler(MyLotteryFragment fragment) {
		super();
		this.fragment = fragment;
	}
	@Override
	protected void handleResultOfNet() {
		 fragment.loggedInFlag = false;
		super.handleResultOfNet();
	}
	@Override
	protected void handleResultOfNetSucc(Message msg) {
		if(!fragment.isAdded()||fragment.getActivity()==null){
			return;
		}
		fragment.llLoading.setVisibility(View.GONE);
		UserAccount ua = (UserAccount) msg.obj;
		if (ua.isOk()) {
			fragment.onUserAccountLoaded(ua);
			fragment.loggedInLayout.setVisibility(View.VISIBLE);
			fragment.notLoginLayout.setVisibility(View.GONE);
		} else {

			if ("-10".equals(ua.retCode)) {
			}
		}
	}

}
