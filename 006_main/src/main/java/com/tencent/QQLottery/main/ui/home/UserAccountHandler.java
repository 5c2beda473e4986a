/*
 * Handles the user-account request: handleResultOfNet clears fragment.loggedInFlag before the base
 * handling, a network error only hides the loading view, and a success either shows the logged-in
 * layout with the loaded account or hides loading and may toast the server message.
 */
package com.tencent.QQLottery.main.ui.home;

import android.os.Message;
import android.view.View;

import com.tencent.QQLottery.model.UserAccount;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.business.Tools;

/**
 * 用户账号信息的Handler
 */
final class UserAccountHandler extends NetHandler {
	final MyLotteryFragment fragment;

	UserAccountHandler(MyLotteryFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	protected void handleResultOfNet() {
		 // Cleared before super.handleResultOfNet, so the flag is already false while the base
		 // class handles the result.
		 fragment.loggedInFlag = false;
		super.handleResultOfNet();
	}

	@Override
	protected void handleResultOfNetError() {
		fragment.llLoading.setVisibility(View.GONE);
	}

	@Override
	protected void handleResultOfNetSucc(Message msg) {
		if(!fragment.isAdded()||fragment.getActivity()==null){
			return;
		}
		fragment.getPageTrackName();
		UserAccount ua = (UserAccount) msg.obj;
		if (ua.isOk()) {
			fragment.onUserAccountLoaded(ua);
			fragment.llLoading.setVisibility(View.GONE);
			fragment.notLoginLayout.setVisibility(View.GONE);
			fragment.loggedInLayout.setVisibility(View.VISIBLE);
			
		} else {
			fragment.llLoading.setVisibility(View.GONE);
			// retCode 为 -10 时不提示
			if (!"-10".equals(ua.retCode)) {
				Tools.showToast(fragment.context, ua.msg);
			}
		}
	}

}
