/*
 * Routes the messages that come back over the CPJCFactory link, which the activity opens in
 * onCreate, onto the activity by type. Type 0 hands over the listener that the activity later
 * calls with types 1, 2 and 3. Type 1 carries JSON whose payType restarts the purchase through
 * getRepeatType. Type 3 makes the buy button clickable again. Type 4 carries a BettingResponse
 * whose error code picks the success dialog or a toast.
 */
package com.tencent.other.my.ui;

import android.text.TextUtils;

import com.tencent.QQLottery.model.BettingResponse;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.cdk.business.Tools;

import org.json.JSONObject;

public class MyHemaiDetailsActivity$KpCallback implements CPJCFactory.CallBackListener {

		final MyHemaiDetailsActivity activity;

		public MyHemaiDetailsActivity$KpCallback(MyHemaiDetailsActivity activity) {
			this.activity = activity;
		}

		@Override
		public void callBack(CPJCFactory.CallMessage message) {
			if (message != null) {
				switch (message.type) {
				case 0:
					activity.callBackListener = message.callBackListener;
					break;
				case 1:
					try {
						// A parse failure or a missing activity member lands in the empty catch,
						// so nothing is shown.
						JSONObject json = new JSONObject(message.info);
						String payType = json.optString("payType");
						if (TextUtils.isEmpty(payType)) {
							Tools.showToast(activity.context, "payType error");
							return;
						}
						activity.getRepeatType(payType);
					} catch (Exception e) {
					}
					break;
				case 3:
					activity.buyButton.setClickable(true);
					break;
				case 4:
					BettingResponse response = BettingResponse
							.toObject(message.info);
					if (response != null && response.retCode != null) {
						// Only a retCode of "0" is acted on. Any other retCode, a null retCode or
						// an unparsable response ends with no feedback.
						if ("0".equals(response.retCode)) {
							if (response.errCode.equals("0")) {
								activity.showHemaiSuccess();
							} else if (response.errCode.equals("3")) {
								Tools.showToast(activity.context, "订单生成中，请稍后确认");
							} else if (response.errCode.equals("4")) {
								Tools.showToast(activity.context, "抱歉，支付失败");
							} else {
								Tools.showToast(activity.context, response.msg);
							}
						}
					}
					break;
				default:
					break;
				}
			}
		}
	}
