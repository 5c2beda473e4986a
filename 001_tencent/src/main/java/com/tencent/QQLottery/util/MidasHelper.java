/*
 * Wraps the APMidasPayAPI payment SDK and supplies the values that its requests and the
 * points-mall entry need. init picks the test or release environment from a static sandbox flag,
 * so setSandbox must run before init for the choice to take effect. The H5 methods attach payment
 * handling to a WebView and forward its JS dialogs to the SDK. Every wrapped SDK call logs a
 * warning and rethrows any exception as a RuntimeException. The per-mode getters pick a string
 * from one boolean; only the false case reads the user's login info.
 */
package com.tencent.QQLottery.util;

import android.app.Activity;
import android.content.Context;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.tencent.QQLottery.model.WebPageBean;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.cdk.model.ShareUserLogin;
import com.tencent.cdk.util.L;
import com.tencent.midas.api.APMidasPayAPI;
import com.tencent.midas.api.request.APMidasGameRequest;

public final class MidasHelper {

	/**
	 * Static, so one setting applies to every caller in the process, and init reads it at call
	 * time.
	 */
	private static boolean sandbox = false;
	/**
	 * Only stored and returned by this class; nothing shown here reads it.
	 */
	private static boolean idcNoCache = false;

	/** 支付SDK的初始化 */
	public static void init(Activity activity) {
		try {
			APMidasGameRequest request = new APMidasGameRequest();
			request.offerId = "";
			request.openId = "";
			request.openKey = "";
			request.sessionId = "";
			request.sessionType = "";
			request.pf = "";
			request.pfKey = "";

			// The environment is fixed when init runs, so changing the sandbox flag afterwards
			// needs another init call to apply.
			if (isSandbox()) {
				APMidasPayAPI.setEnv("test");
			} else {
				APMidasPayAPI.setEnv("release");
			}

			APMidasPayAPI.setLogEnable(true);
			APMidasPayAPI.init(activity, request);
		} catch (Exception e) {
			L.w("MidasHelper", "QQLottery MidasHelper.init() catch exception!!!");
			// Rethrowing unchecked means a failed init stops the calling code unless it catches
			// RuntimeException.
			throw new RuntimeException(e);
		}
	}

	// -- H5支付注入
	public static void h5PayInit(Activity activity, WebView wvWeb) {
		try {
			APMidasPayAPI.h5PayInit(activity, wvWeb);
		} catch (Exception e) {
			L.w("MidasHelper", "QQLottery MidasHelper.h5PayInit() catch exception!!!");
			throw new RuntimeException(e);
		}
	}

	// -- H5支付回调
	public static int h5PayHook(Activity activity, WebView webView, String url, String message, JsResult result) {
		try {
			// Passes through the SDK's int result unchanged; a thrown exception is logged and
			// rethrown unchecked.
			return APMidasPayAPI.h5PayHook(activity, webView, url, message, result);
		} catch (Exception e) {
			L.w("MidasHelper", "QQLottery MidasHelper.h5PayHook() catch exception!!!");
			throw new RuntimeException(e);
		}
	}

	// -- 积分商城入口
	public static void jumpToMark(Context context, int channelId, String jumpType, String jumpName) {
		// Builds a page bean titled jumpName with the mall address for channelId, then passes its
		// JSON form to CPJCFactory to open with jumpType.
		WebPageBean bean = new WebPageBean();
		bean.title = jumpName;
		bean.url = getMarketUrl(channelId);
		CPJCFactory.getInstance().JumpTo(context, jumpType, bean.toJson());
	}

	public static String getOfferId(int channelId) {
		// Channel 1 gets its own offer id. Every other value, including 0 and negatives, gets the
		// default.
		return (1 == channelId) ? "MIDAS_OFFER_ID_CHANNEL_1" : "MIDAS_OFFER_ID_DEFAULT";
	}

	public static void setSandbox(boolean sandbox) {
		MidasHelper.sandbox = sandbox;
	}

	public static boolean isSandbox() {
		return sandbox;
	}

	public static boolean isIdcNoCache() {
		return idcNoCache;
	}

	public static void setIdcNoCache(boolean idcNoCache) {
		MidasHelper.idcNoCache = idcNoCache;
	}

	public static String getMarketUrl(int channelId) {
		// The address embeds the offer id chosen for the channel as a query parameter, so channel
		// 1 and all other channels get different addresses.
		return "https://mall.example/active/buyMall.v2.html?isApp=1&midasAppId=" + getOfferId(channelId)
				+ "#mall.v2.index=init";
	}

	/**
	 * @param isWeChatPayQQLoty
	 *            true:微信支付<br/>
	 *            false:手机QQ支付
	 */
	public static String getOpenId(boolean isWeChatPayQQLoty) {
		// Only the false branch calls ShareUserLogin, so the true branch needs no login data.
		return isWeChatPayQQLoty ? "" : ShareUserLogin.getUserLoginInfo().getUSER_UIN();
	}

	/**
	 * @param isWeChatPayQQLoty
	 *            true:微信支付<br/>
	 *            false:手机QQ支付
	 */
	public static String getOpenKey(boolean isWeChatPayQQLoty) {
		return isWeChatPayQQLoty ? "" : ShareUserLogin.getUserLoginInfo().getUSER_SKEY();
	}

	/**
	 * @param isWeChatPayQQLoty
	 *            true:微信支付<br/>
	 *            false:手机QQ支付
	 */
	public static String getSessionId(boolean isWeChatPayQQLoty) {
		return isWeChatPayQQLoty ? "hy_gameid" : "uin";
	}

	/**
	 * @param isWeChatPayQQLoty
	 *            true:微信支付<br/>
	 *            false:手机QQ支付
	 */
	public static String getSessionType(boolean isWeChatPayQQLoty) {
		return isWeChatPayQQLoty ? "wc_actoken" : "skey";
	}

	/**
	 * @param isWeChatPayQQLoty
	 *            true:微信支付<br/>
	 *            false:手机QQ支付
	 */
	public static String getPF(boolean isWeChatPayQQLoty) {
		return isWeChatPayQQLoty ? "wx_m_wx-2001-android-2001" : "qq_m_qq-2001-android-2001";
	}

	public static String getPFKey() {
		return "pfKey";
	}
}
