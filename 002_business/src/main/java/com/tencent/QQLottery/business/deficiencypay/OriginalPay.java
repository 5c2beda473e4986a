/*
 * Sends a payment request, given as JSON, either to the WeChat SDK or to the Tenpay service, and
 * reports the Tenpay outcome through a local broadcast. pay() must run first, because it stores
 * the page context and the "action" object in fields that payWX, payCft and the result handler all
 * read. The Tenpay result arrives on mCftHandler, where a JSON statusCode of "0" is broadcast as
 * success and anything else as failure, carrying the info text. The WeChat path only sends the
 * request and forwards the action data in extData.
 */
package com.tencent.QQLottery.business.deficiencypay;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.cdk.model.ShareUserLogin;
import com.tencent.cdk.util.Base64;
import com.tencent.cdk.util.L;
import com.tencent.cdk.util.Tools;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tenpay.android.service.TenpayServiceHelper;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/*****
 * 微信、财付通原生支付.
 *
 */
public final class OriginalPay {
	/** 日志TAG */
	public static final String TAG = "Global.OriginalPay";

	/** 微信Api */
	private IWXAPI wxApi;

	/**
	 * Set by pay() and used for toasts, WeChat API creation, the Tenpay helper and the broadcast
	 * manager, so a Tenpay result handled before any pay() call has no context to use.
	 */
	Context payContext;

	protected Handler mCftHandler;

	private final int requestCode = 100;
	private final String successCode = "0";

	/**
	 * The "action" object from the latest pay() call, or null; its "event" value is echoed in the
	 * result broadcast.
	 */
	JSONObject payAction = null;

	public OriginalPay() {
		// A Handler built with no Looper argument binds to the constructing thread's Looper, so
		// this object must be created on a thread that has one, such as the main thread.
		mCftHandler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 100:
					// Prefixing with "" turns a null obj into the text "null", which is not a JSON
					// object, so parsing fails and the empty statusCode makes the result a
					// failure.
					String jsonResult = "" + msg.obj;
					String statusCode = "";
					String info = "";

					try {
						// Keys are read in order, so {"statusCode":"0"} with no info still sets
						// statusCode to "0" before getString throws on info, and the payment is
						// reported as a success.
						JSONObject jObj = new JSONObject(jsonResult);
						statusCode = jObj.getString("statusCode");
						info = jObj.getString("info");
						String callback_url = jObj.getString("callback_url");
					} catch (JSONException e) {
						L.e(TAG, "GetTokenIDTask handlePayResult faile", e);
					}

					LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(payContext.getApplicationContext());
					Intent intent = new Intent();
					intent.setAction("com.tencent.qqlottery.action.ORIGINAL_PAY");

					if (payAction != null) {
						intent.putExtra("event", payAction.optString("event"));
					}

					// Only the exact string "0" counts as success; an empty or missing code goes
					// to the failure branch.
					if (successCode.equals(statusCode)) {
						intent.putExtra("retCode", "0");
						intent.putExtra("msg", "支付成功!");
					} else {
						Tools.showToast(payContext, info);
						intent.putExtra("retCode", "-1");
						intent.putExtra("msg", info);
					}
					localBroadcastManager.sendBroadcast(intent);

					break;
				default:
					break;
				}
			}
		};
	}

	public final void pay(Activity page_context, Context context, String params, final CPJCFactory.CallBackListener listener) {
		L.d(TAG, "Pay params: " + params);
		JSONObject jObj = null;
		payContext = page_context;

		try {
			jObj = new JSONObject(params);
			String payType = jObj.optString("paymentMethod", "");

			// optJSONObject returns null when "action" is missing or is not an object, which
			// clears any action kept from an earlier call.
			payAction = jObj.optJSONObject("action");

			if ("wx_app".equalsIgnoreCase(payType)) {
				payWX(jObj);
			} else if ("cft_app".equalsIgnoreCase(payType)) {
				payCft(jObj);
			} else {
				L.e(TAG, "Unknown pay type: " + payType);
			}

		} catch (JSONException e1) {
			e1.printStackTrace();
		}

	}

	/***
	 * 
	 * 微信支付.
	 * 
	 * @param jObj
	 * 
	 */
	public final void payWX(JSONObject jObj) {
		// Missing fields become empty strings, and partnerId is read from the "bargainor_id" key.
		PayReq req = new PayReq();
		req.appId = jObj.optString("appId", "");
		req.partnerId = jObj.optString("bargainor_id", "");
		req.prepayId = jObj.optString("prepayId", "");
		req.packageValue = jObj.optString("package", "");
		req.nonceStr = jObj.optString("nonceStr", "");
		req.timeStamp = jObj.optString("timeStamp", "");
		req.sign = jObj.optString("paySign", "");
		if (payAction != null) {
			try {
				// This changes the shared payAction object itself, so the added key stays on it
				// after this call.
				payAction.put("action", "com.tencent.qqlottery.action.ORIGINAL_PAY");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			req.extData = payAction.toString();
		} else {
			req.extData = "com.tencent.qqlottery.action.ORIGINAL_PAY";
		}
		// Created once and reused, bound to the context of the first payWX call.
		if (wxApi == null) {
			wxApi = WXAPIFactory.createWXAPI(payContext, "YOUR_WX_APP_ID");
		}

		if (wxApi.isWXAppInstalled()) {
			// 支持微信支付的最低 SDK 版本
			boolean paySupported = wxApi.getWXAppSupportAPI() >= 570425345;
			if (paySupported) {
				wxApi.sendReq(req);
			} else {
				Tools.showToast(payContext, "您手机上的微信版本过低，暂不支持微信支付");
			}
		} else {
			Tools.showToast(payContext, "您尚未安装微信");
		}
	}

	/****
	 * 
	 * 财付通支付.
	 * 
	 * @param jObj
	 */
	public final void payCft(JSONObject jObj) {
		TenpayServiceHelper tsHelper = new TenpayServiceHelper(payContext);
		tsHelper.setLogEnabled(false);
		if (!tsHelper.isTenpayServiceInstalled()) {
			// Without the service, only the install prompt is shown and nothing is paid; the
			// caller must call pay() again after installation.
			tsHelper.installTenpayService(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					Tools.showToast(payContext, "你已取消安装财付通插件");
				}
			});
		} else {
			HashMap<String, String> cftParams = new HashMap<String, String>();

			cftParams.put("token_id", jObj.optString("token_id", ""));
			cftParams.put("bargainor_id", jObj.optString("bargainor_id", ""));
			cftParams.put("caller", "com.tencent.qqlottery");

			// The login string "uin=<uin>&lskey=<lskey>" is Base64-encoded from the platform
			// default charset bytes.
			String lskeyOri = "uin=" + ShareUserLogin.getUserLoginInfo().getUSER_UIN() + "&lskey=" + new String(ShareUserLogin.getUserLoginInfo().getUSER_LSKEY());
			String lskey = new String(Base64.encode(lskeyOri.getBytes()));
			cftParams.put("sp_login_skey", lskey);

			// mCftHandler acts only on messages whose what is 100, the same number as requestCode,
			// so keep the two values in step.
			tsHelper.pay(cftParams, mCftHandler, requestCode);
		}

	}

}
