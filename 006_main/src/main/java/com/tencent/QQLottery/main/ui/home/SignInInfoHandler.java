/*
 * Stores a successful sign-in result in AppData and then asks the fragment to refresh its score
 * view; results for a detached fragment or with a null SignInInfo are dropped.
 */
package com.tencent.QQLottery.main.ui.home;

import android.os.Message;

import com.tencent.QQLottery.model.SignInInfo;
import com.tencent.QQLottery.util.AppData;
import com.tencent.cdk.base.NetHandler;

/**
 * 签到信息的Handler
 */
final class SignInInfoHandler extends NetHandler {
	final MyLotteryFragment fragment;
	
	SignInInfoHandler(MyLotteryFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	protected void handleResultOfNetSucc(Message msg) {
		if(!fragment.isAdded()||fragment.getActivity()==null){
			return;
		}
		SignInInfo signInfo = (SignInInfo) msg.obj;
		if (signInfo != null) {
			// Stored before refreshScoreView is called, so the new sign-in info is in AppData when
			// the view refreshes.
			AppData.setSignInfo(signInfo);
			fragment.refreshScoreView();
		}
	}
}
