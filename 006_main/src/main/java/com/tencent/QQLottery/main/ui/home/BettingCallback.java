/*
 * Routes CPJCFactory callback messages to a TogetherBuyFragment according to the message type.
 * Type 0 stores the supplied listener on the page, and type 1 reads payType from JSON and starts
 * the purchase. Type 4 parses a betting result and either shows it or toasts its message. Null
 * messages and other types are ignored.
 */
package com.tencent.QQLottery.main.ui.home;

import android.text.TextUtils;

import com.tencent.QQLottery.model.BettingResponse;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.cdk.business.Tools;

import org.json.JSONObject;

public final class BettingCallback implements CPJCFactory.CallBackListener {
	final TogetherBuyFragment page;

	public BettingCallback(TogetherBuyFragment page) {
		this.page = page;
	}

	@Override
	public final void callBack(CPJCFactory.CallMessage callmessage) {
		if (callmessage != null) {
			switch (callmessage.type) {
			case 0:
				this.page.callBackListener = callmessage.callBackListener;
				break;
			case 1:
				try {
					String paytype = new JSONObject(callmessage.info).optString("payType");
					// A missing or empty payType only shows a toast, and startBuy is not reached.
					if (TextUtils.isEmpty(paytype)) {
						Tools.showToast(this.page.activity, "payType error");
						break;
					}
					this.page.startBuy(paytype);
				} catch (Exception e1) {
				}
				break;
			case 4:
				BettingResponse bettingResponse = BettingResponse.toObject(callmessage.info);
				if (bettingResponse != null && bettingResponse.retCode != null) {
					// A result is shown only when retCode is "0" and errCode is "0", "3" or "4".
					// For example, retCode "0" with errCode "2" falls to the toast of msg.
					if ("0".equals(bettingResponse.retCode) && (bettingResponse.errCode.equals("0") || bettingResponse.errCode.equals("3") || bettingResponse.errCode.equals("4"))) {
						page.resultCode = bettingResponse.errCode;
						this.page.showBuyResult(bettingResponse);
					} else {
						Tools.showToast(this.page.activity, bettingResponse.msg);
					}
				}
				break;
			}
		}
	}
}
