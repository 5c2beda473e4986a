/*
 * Handles messages from the betting page by type. Type 0 stores the page's callback listener on
 * the activity. Type 1 reads payType from a JSON payload and confirms the bet with it. Type 2
 * re-enables the game and clears the submitted flag. Type 4 parses the betting response; on
 * success it plays a sound, clears chips and totals, keeps retCode and shows the result, and
 * otherwise shows a toast. Null messages and other types do nothing.
 */
package com.tencent.QQLottery.kpc.k3casino.ui;

import android.text.TextUtils;

import com.tencent.QQLottery.kpc.R;
import com.tencent.QQLottery.model.BettingResponse;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.cdk.business.Tools;

import org.json.JSONObject;

public class KpCallback implements CPJCFactory.CallBackListener {
	final K3CasinoChooseActivity activity;

	public KpCallback(K3CasinoChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void callBack(CPJCFactory.CallMessage callMessage) {
		if (callMessage != null) {
			switch (callMessage.type) {
			case 0:
				activity.callBackListener = callMessage.callBackListener;
				break;
			case 1:
				try {
					// A payload that fails to parse is caught and ignored, so nothing is shown or
					// confirmed.
					JSONObject object = new JSONObject(callMessage.info);
					String payType = object.optString("payType");
					if (TextUtils.isEmpty(payType))
						Tools.showToast(activity.context,
								"payType error");
					else
						activity.confirmBetting(payType);
				} catch (Exception e) {
				}
				break;
			case 2:
				activity.enableGame(true);
				activity.bettingSubmitted = false;
				break;
			case 4:
				BettingResponse response = BettingResponse
						.toObject(callMessage.info);
				// A missing response or retCode gets a toast telling the user to check the betting
				// record.
				if ((response != null) && (response.retCode != null)) {
					// Success needs retCode "0" and an errCode of "0", "3" or "4"; any other pair
					// shows the server's msg.
					if ("0".equals(response.retCode)
							&& (response.errCode.equals("0")
									|| response.errCode.equals("3") || response.errCode
									.equals("4"))) {
						// The sound plays only when the reported ringer mode is not 0 and the
						// animation-volume setting is on.
						if ((Tools.getPhoneRingerMode(activity.context) != 0)
								&& (Tools.isOpenAnimationVolume(activity.context)))
							K3CasinoChooseActivity.playSound(activity, R.raw.casino_bet_success);
						activity.removeAllChips();
						activity.resetTotal();
						activity.retCode = response.retCode;
						K3CasinoChooseActivity.showBettingResult(activity, response);
					} else {
						Tools.showToast(activity.context,
								response.msg);
					}
				} else
					Tools.showToast(activity.context,
							"网络延时，请查看投注记录是否投注成功");
				break;
			default:
				break;
			}
		}
	}
}
