/*
 * Activity that receives WeChat payment results and relays them as local broadcasts. The WeChat
 * API passes each launch or new intent to onResp. For payment responses, onResp shows a toast and
 * builds an intent whose action comes from the response's extData through applyExtDataAction, with
 * extras "retCode" and "msg". A successful payment also sets the shared flag
 * BConstants.WEIXIN_SUCESS.
 */
package com.tencent.qqlotteryttjc.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.tencent.cdk.business.BConstants;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.util.L;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信支付
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
			api.handleIntent(getIntent(), this);
		} catch (Exception e) {

		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Stored so that getIntent returns the latest intent. If api was never created, the call
		// below throws and the exception is swallowed.
		setIntent(intent);
		try {
			api.handleIntent(intent, this);
		} catch (Exception e) {

		}
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		LocalBroadcastManager broadcastManager = LocalBroadcastManager
				.getInstance(getApplicationContext());
		// 5: 微信支付回调
		if (resp.getType() == 5) {
			String retCode, msg;
			// On success the broadcast is sent with retCode "0", whatever applyExtDataAction
			// returns.
			if (resp.errCode == 0) {
				Tools.showToast(getBaseContext(), "充值成功");
				BConstants.WEIXIN_SUCESS = true;
				try {
					String extData = ((PayResp) resp).extData;
					Intent intent = new Intent();
					applyExtDataAction(intent, extData);
					retCode = "0";
					msg = "支付成功!";
					intent.putExtra("retCode", retCode);
					intent.putExtra("msg", msg);
					broadcastManager.sendBroadcast(intent);
				} catch (Exception e) {
					
				}
			} else {
				L.i("WXPayEntryActivity", "wx pay result, code: "+ resp.errCode + ", msg: " + resp.errStr);
				// errCode -2 (cancelled) becomes retCode "-2" and any other code becomes "-1". On
				// this path the broadcast is sent only when extData produced an action.
				retCode = "-1";
				if (resp.errCode == -2) {
					retCode = "-2";
					msg = "已取消充值操作";
					Tools.showToast(getBaseContext(), "已取消充值操作");
				} else {
					msg = "充值失败";
					Tools.showToast(getBaseContext(), "充值失败");
				}
				Intent intent;
				try {
					String extData = ((PayResp) resp).extData;
					intent = new Intent();
					boolean success = applyExtDataAction(intent, extData);
					if (success) {
						intent.putExtra("retCode", retCode);
						intent.putExtra("msg", msg);
						broadcastManager.sendBroadcast(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			// Finishes only for payment responses; other response types leave the activity open.
			finish();
		}
	}

	/**
	 * 根据extData设置intent的action；extData为已知来源标记或可解析的JSON时返回true
	 */
	private static boolean applyExtDataAction(Intent intent, String extData) {
		boolean success = false;
		// The fixed source markers match case-insensitively and become the action exactly as
		// given, e.g. "FROM_BROWSER" stays upper-case.
		if ("from_digital_buy".equalsIgnoreCase(extData)
				|| "from_digital_hm".equalsIgnoreCase(extData)
				|| "from_intelligentchase".equalsIgnoreCase(extData)
				|| "from_k3_casino".equalsIgnoreCase(extData)
				|| "from_multiple_random".equalsIgnoreCase(extData)
				|| "from_sports_buy".equalsIgnoreCase(extData)
				|| "from_sports_hm".equalsIgnoreCase(extData)
				|| "from_join_hemai".equalsIgnoreCase(extData)
				|| "from_hemai_hall".equalsIgnoreCase(extData)
				|| "from_hemai_detail".equalsIgnoreCase(extData)
				|| "from_browser".equalsIgnoreCase(extData)
				 || "from_h5_page".equalsIgnoreCase(extData)) {
			intent.setAction(extData);
			success = true;
		} else if (TextUtils.isEmpty(extData)) {
			success = false;
		} else {
			try {
				// Any other extData must be a JSON object, e.g. {"action":"a","event":"e"} sets
				// the action to "a", and a missing key sets "". Text that is not JSON throws
				// JSONException and gives false.
				JSONObject json = new JSONObject(extData);
				String action = json.optString("action", "");
				intent.setAction(action);
				// Only for the original pay action is the "event" value copied as an extra, or ""
				// when the key is absent.
				if ("com.tencent.qqlottery.action.ORIGINAL_PAY"
						.equalsIgnoreCase(action)) {
					String event = json.optString("event", "");
					intent.putExtra("event", event);
				}
				success = true;
			} catch (JSONException e) {
				e.printStackTrace();

			}
		}
		return success;
	}
}
