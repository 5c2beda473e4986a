/*
 * Click handler that asks WeChat for a login code. Repeat clicks within one second of the last
 * click are ignored, using the activity's lastRequestTime.
 */
package com.tencent.QQLottery.help.ui;

import android.view.View;

import com.tencent.QQLottery.util.WeiXinLoginUtil;
import com.tencent.cdk.util.L;
import com.tencent.stat.StatService;

final class WxLoginClickListener implements View.OnClickListener
{
	final LoginActivity activity;
	
	WxLoginClickListener(LoginActivity loginActivity) {
		activity = loginActivity;
	}
	
	@Override
	public final void onClick(View v) {
    	// Logged on every click, including ones then ignored.
    	StatService.trackCustomEvent(activity.context, "user_login","login_wx_fast");
		long nowTime = System.currentTimeMillis();
		
		if (nowTime - activity.lastRequestTime < 1000)
		{
			L.w("LoginActivity", "Click wx too fast!!!");
			// Resetting the time on an ignored click keeps steady fast clicking blocked; clicks at
			// 0, 800 and 1600 ms send only the first.
			activity.lastRequestTime = System.currentTimeMillis();
			return;
		}
		
		activity.lastRequestTime = System.currentTimeMillis();
		WeiXinLoginUtil.sendReqToGetCode(activity.context);
	}
}
