/*
 * Handles the server reply to a WeChat login. A null reply, or a response whose retCode is not
 * "0", only records a failed-login event. A resultCode of "0" builds a fresh UserLoginInfo flagged
 * as a WeChat user and syncs it along with the WeChat user data. It then reports the login and
 * closes the activity unless it is in the new-user party flow. Other codes show the server
 * message, or a local fallback when the response is missing. The overridden handleResultOfNet only
 * dismisses the progress dialog.
 */
package com.tencent.QQLottery.help.ui;

import android.os.Message;

import com.tencent.QQLottery.help.R;
import com.tencent.QQLottery.model.WXLoginEntity;
import com.tencent.QQLottery.net.accessor.CollectDataAccessor;
import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.WXUserUtil;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.model.UserLoginInfo;
import com.tencent.pdk.plugin.utils.PluginUtils;

final class WxLoginHandler extends NetHandler
{
	final LoginActivity activity;
	
	WxLoginHandler(LoginActivity loginActivity)
	{
		activity = loginActivity;
	}
	 
	@Override
	protected final void handleResultOfNetSucc(Message msg) {
		WXLoginEntity result = (WXLoginEntity) msg.obj;
		if (result == null )
		{
			AppLogin.trackWXLoginFailedEvent(activity.context);
		}
		else if(result.response != null && !result.response.retCode.equalsIgnoreCase("0") )
		{
			AppLogin.trackWXLoginFailedEvent(activity.context);
		}
		else if (result.resultCode.equalsIgnoreCase("0")) {
			// 登录成功
			AppLogin.trackWXLoginSuccessEvent(activity.context);
			
			// Unlike LoginResultHandler, a new object is built here rather than reusing one passed
			// in.
			UserLoginInfo info = new UserLoginInfo();
			info.setUSER_ID(result.wcpUid); 
			info.setUSER_LSKEY(result.qLskey);
			info.setUserName(result.wcpNickName);
			info.setUSER_UIN(result.wxUid);
			info.setUserPwd("");
			info.setNeedRefreshState(true);
			info.setWxUserFlag(true);
			info.setModifyNickNameFlag(result.modifyNickNameFlag);
			info.setWxUserKey(result.wxUserKey);
			AppData.syncLoginData(info);
			
			WXUserUtil.updateWxUserInfo(activity.context, result);
			
			Tools.showToast(activity.context, "登录成功");
			
			// 登录上报
			CollectDataAccessor.collectData(activity.context, activity.netHandler);
			
			// When newUserParty is "1", the activity is left open instead of finishing with an
			// empty config.
			if(!"1".equals(activity.newUserParty))
			{
				activity.performFinish("");
				activity.context.finish();
			}
		}
		else if (result.resultCode.equalsIgnoreCase("2")) {
			// 用户名重复
			if (result != null && result.response != null) {
				Tools.showToast(activity.context, result.response.msg );
			} else {
				Tools.showToast(activity.context, "用户名重复");
			}
		} else {
			// Any other resultCode, for example "1", shows the server message or the generic
			// network-error text.
			if (result != null && result.response != null) {
				Tools.showToast(activity.context, result.response.msg );
			} else {
				Tools.showToast(activity.context, PluginUtils.getStringFromRes(activity.context, R.string.net_error_tips) );
			}
		}
	}
	
	@Override
	protected final void handleResultOfNet()
	{
		if (activity.progressDialog != null)
		{
			activity.progressDialog.dismiss();
		}
	}
}
