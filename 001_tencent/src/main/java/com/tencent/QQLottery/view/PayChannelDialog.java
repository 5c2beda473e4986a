/*
 * Shows a list dialog of native pay channels and reports the choice as JSON text through a
 * CPJCFactory callback. setUp reads the action field from the pay JSON once. A pick and a cancel
 * both go through callBack, which builds the object holding pay_channel and param_page_info.
 */
package com.tencent.QQLottery.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.cdk.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 原生支付渠道选择框：微信或财付通。选中后回调{"pay_channel":渠道号,"param_page_info":payJson的action}，
 * 取消时渠道号为空。
 */
public class PayChannelDialog {

	private static final String[] CHANNEL_NAMES = { "微信支付", "财付通支付" };
	/**
	 * Runs parallel to CHANNEL_NAMES: the item index the dialog reports selects the channel at the
	 * same index.
	 */
	private static final String[] CHANNELS = { AppConfig.PAY_CHANNEL_WX, AppConfig.PAY_CHANNEL_CFT };

	private Activity activity;

	public PayChannelDialog(Activity activity) {
		this.activity = activity;
	}

	public void setUp(String payJson, final CPJCFactory.CallBackListener callback) {
		String action = "";
		try {
			// Malformed payJson leaves action empty, and the callback still fires with empty page
			// info.
			action = new JSONObject(payJson).optString("action");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		final String pageInfo = action;
		new AlertDialog.Builder(activity).setTitle("选择支付方式")
				.setItems(CHANNEL_NAMES, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callBack(callback, CHANNELS[which], pageInfo);
					}
				}).setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						// Cancelling, for example with the back key, reports an empty channel, so
						// the caller hears back on cancel too.
						callBack(callback, "", pageInfo);
					}
				}).show();
	}

	private static void callBack(CPJCFactory.CallBackListener callback, String channel, String pageInfo) {
		// With a null callback, choosing or cancelling in the dialog has no effect.
		if (callback == null) {
			return;
		}
		JSONObject jObj = new JSONObject();
		try {
			jObj.put("pay_channel", channel);
			jObj.put("param_page_info", pageInfo);
		} catch (JSONException e) {
		}
		CPJCFactory.CallMessage callMessage = new CPJCFactory.CallMessage();
		callMessage.info = jObj.toString();
		callback.callBack(callMessage);
	}
}
