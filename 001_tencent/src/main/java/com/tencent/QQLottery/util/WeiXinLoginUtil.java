/*
 * Starts WeChat login by sending a SendAuth request through one shared static IWXAPI.
 * sendReqToGetCode creates and registers a new api on every call, while haveInstallWx creates one
 * only if none exists yet. The request is sent only when WeChat is installed and reports a support
 * level at or above a fixed minimum; otherwise a toast is shown.
 */
package com.tencent.QQLottery.util;

import android.content.Context;

import com.tencent.cdk.business.Tools;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WeiXinLoginUtil {

	/**
	 * Null until initWxApi runs; replaced by each sendReqToGetCode call.
	 */
	private static IWXAPI api;

	public static void sendReqToGetCode(Context ctx) {

		AppLogin.trackWXLoginEvent(ctx);
		initWxApi(ctx);

		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "none";
		if (api.isWXAppInstalled()) {
			if (api.getWXAppSupportAPI() >= 0x22000001) {
				api.sendReq(req);
			} else {
				Tools.showToast(ctx, "您手机上的微信版本过低，暂不支持微信登录");
			}
		} else {
			Tools.showToast(ctx, "您尚未安装微信");
		}

	}

	public static boolean haveInstallWx(Context ctx) {
		if (null == api) {
			initWxApi(ctx);
		}
		return api.isWXAppInstalled();
	}

	private static void initWxApi(Context ctx) {
		api = WXAPIFactory.createWXAPI(ctx, "YOUR_WECHAT_APP_ID", true);
		api.registerApp("YOUR_WECHAT_APP_ID");
	}

	public static Boolean wxUserPreventHemai(Context context, String lotteryType) {
		return false;
	}
}
