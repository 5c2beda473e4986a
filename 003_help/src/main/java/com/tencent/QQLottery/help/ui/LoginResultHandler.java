/*
 * Handles the server reply to an account login started from the login activity. The overridden
 * handleResultOfNet dismisses the activity's progress dialog before calling the base method. A
 * UserInfo that is not ok may show the server message. A successful one is copied into the
 * UserLoginInfo given at construction, synced app-wide and reported, and the activity closes
 * unless it is in the new-user party flow. A network error only dismisses the dialog.
 */
package com.tencent.QQLottery.help.ui;

import android.content.Context;
import android.os.Message;

import com.tencent.QQLottery.model.UserInfo;
import com.tencent.QQLottery.net.accessor.CollectDataAccessor;
import com.tencent.QQLottery.util.AppData;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.model.UserLoginInfo;

final class LoginResultHandler extends NetHandler
{
	final LoginActivity activity;
	private UserLoginInfo loginInfo;
	
	public LoginResultHandler(LoginActivity loginActivity, Context context, UserLoginInfo info) {
		super(context);
		activity = loginActivity;
		this.loginInfo = info;
	}
	
	@Override
	protected final void handleResultOfNet()
	{
		if (activity.progressDialog != null && activity.progressDialog.isShowing())
		{
			activity.progressDialog.dismiss();
		}
		super.handleResultOfNet();
	}

	@Override
	protected final void handleResultOfNetSucc(Message msg) {
		UserInfo userInfo = (UserInfo) msg.obj;
		
		if (!userInfo.isOk())
		{
			try 
			{
				 // only numeric return codes show the server message
				 Integer.parseInt(userInfo.retCode);
				 Tools.showToast( activity, userInfo.msg );
			} 
			catch (Exception e)
			{
			}
		}else{
			activity.showNetworkStatusView(activity);
			
			if (loginInfo!= null)
			{
				loginInfo.setUSER_ID( userInfo.uid );
				loginInfo.setSESSION_KEY( userInfo.sessionkey );
				loginInfo.setUserName( userInfo.nickName );
				loginInfo.setNeedRefreshState(true);
				loginInfo.setModifyNickNameFlag(userInfo.modifyNickName);
				loginInfo.setUserCouponCounts(userInfo.couponNum);
				// Marks the account as non-WeChat; WxLoginHandler sets this flag to true for
				// WeChat logins.
				loginInfo.setWxUserFlag(false);
				AppData.syncLoginData(loginInfo);
			}
			
			Tools.showToast(activity.context, "登录成功");

			// 登录上报
			CollectDataAccessor.collectData(activity.context, activity.netHandler);
			
			// When newUserParty is "1", the activity stays open here instead of finishing with an
			// empty config.
			if(!"1".equals(activity.newUserParty))
			{
				activity.performFinish("");
				activity.context.finish();
			}
		}
	}

	@Override
	protected final void handleResultOfNetError() {
		if (activity.progressDialog != null && activity.progressDialog.isShowing())
		{
			activity.progressDialog.dismiss();
		}
	}
}
