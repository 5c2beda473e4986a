/*
 * Receives the broadcast carrying the WeChat authorization code and starts the server-side WeChat
 * login. Only intents with action wx_login_action are handled. The wx_code extra is stored on the
 * activity as pendingAccount. If it is non-empty, it is sent through UserAccessor.wxLogin with the
 * activity's mainHandler while a progress dialog shows.
 */
package com.tencent.QQLottery.help.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.QQLottery.help.R;
import com.tencent.QQLottery.net.accessor.UserAccessor;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.Tools;
import com.tencent.pdk.plugin.utils.PluginUtils;

final class WxLoginReceiver extends BroadcastReceiver
{
	final LoginActivity activity;
	
	WxLoginReceiver(LoginActivity loginActivity) {
		activity = loginActivity;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent) 
	{
		if ( intent != null && "wx_login_action".equals(intent.getAction()))
		{
			activity.pendingAccount = intent.getStringExtra("wx_code");
			
			if (!TextUtils.isEmpty(activity.pendingAccount))
			{
				activity.showProgressDialog(PluginUtils.getStringFromRes(activity.context, R.string.wx_login_process));
				UserAccessor.wxLogin(context, activity.mainHandler, new NetHandlerWhat(), activity.pendingAccount);
			}
			else
			{
				// A missing or empty code shows a login-failure toast and sends no request.
				Tools.showToast(context, PluginUtils.getStringFromRes(activity.context, R.string.login_fail));
			}
		}
		
	
	}
}
