/*
 * Broadcast receiver that, for any intent it receives, creates a WeChat API instance and registers
 * the app id with WeChat.
 */
package com.tencent.qqlotteryttjc.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		final IWXAPI api = WXAPIFactory.createWXAPI(context, null);

		// 将该app注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
	}
}
