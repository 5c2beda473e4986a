/*
 * Links an outside caller to a DeficiencyPay through two CallBackListener channels exchanging
 * CallMessage objects. createLink parses the action JSON, builds a MultipleDeficiencyPay,
 * registers its receiver for that action, and then sends the caller a type 0 message that carries
 * the inner listener. From then on, payment events go out to the caller as types 1 to 4. The
 * caller sends commands back on the inner listener as types 1 to 3. The type numbers mean
 * different things in each direction: outgoing 1 asks for a prepay id, while incoming 1 delivers
 * the prepay result.
 */
package com.tencent.QQLottery.business.deficiencypay;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.tencent.QQLottery.model.BettingResponse;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.util.page.CPJCFactory.CallBackListener;
import com.tencent.QQLottery.util.page.CPJCFactory.CallMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 钱不够调用 钱不够对外类
 */
public class DeficiencyPayNew {

	/**
	 * Stays null until createLink gets action JSON that parses.
	 */
	DeficiencyPay payment;
	LocalBroadcastManager broadcastManager;
	private Context context;
	CPJCFactory.CallBackListener callBackListener;
	private CPJCFactory.CallBackListener innerCallBackListener;
	// 彩种类型
	String lotteryCode = "";
	/**
	 * Keeps the default "1" whenever an incoming type 3 message has an empty buyType.
	 */
	String buyType = "1";
	private String actionType;
	BettingResponse bettingResponse;
	String couponMoney;
	String orderMoney;
	String actionTag;
	String payType;

	/**
	 * Passes each DeficiencyPay hook on to the owner's callBackListener as one CallMessage. It
	 * relies on createLink having set that listener before the first hook fires.
	 */
	static class MultipleDeficiencyPay extends DeficiencyPay {

		final DeficiencyPayNew owner;

		public MultipleDeficiencyPay(DeficiencyPayNew owner, Context aContext,
				String aType) {
			super(aContext, aType);
			this.owner = owner;
		}

		/**
		 * 请求预支付id
		 */
		@Override
		public void getprepayId(String paytype) {
			// If put throws, the exception is swallowed and the message carries an empty JSON
			// object.
			JSONObject object = new JSONObject();
			try {
				object.put("payType", paytype);
			} catch (JSONException e) {
			}

			CallMessage msg = new CallMessage();
			msg.type = 1;
			msg.info = object.toString();
			this.owner.callBackListener.callBack(msg);
		}

		/**
		 * 处理网络请求下单完成
		 */
		@Override
		public void handleBuyOrderOfNet() {
			CallMessage msg = new CallMessage();
			msg.type = 2;
			this.owner.callBackListener.callBack(msg);
		}

		/**
		 * 处理网络请求下单失败
		 */
		@Override
		public void handleBuyOrderOfNetError() {
			CallMessage msg = new CallMessage();
			msg.type = 3;
			this.owner.callBackListener.callBack(msg);
		}

		@Override
		public void betResultCallBack(BettingResponse result) {
			CallMessage msg = new CallMessage();
			msg.type = 4;
			// Serialises the whole bet result, so result must not be null here.
			msg.info = result.toJson();
			this.owner.callBackListener.callBack(msg);
		}
	}

	/**
	 * actionType must be a JSON string with an "actionType" key. If it fails to parse, nothing is
	 * registered and the listener is never called. The activity, not aContext, becomes the context
	 * used for the broadcasts and dialogs.
	 */
	public void createLink(Activity activity, Context aContext,
			String actionType, CallBackListener listener) {
		this.context = activity;
		this.callBackListener = listener;
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(actionType);
		} catch (JSONException e) {
		}
		if (jsonObject != null) {
			this.actionType = jsonObject.optString("actionType");
			payment = new MultipleDeficiencyPay(this, context, this.actionType);
			broadcastManager = LocalBroadcastManager.getInstance(context);
			// Only broadcasts whose action equals actionType reach the payment's receiver. It
			// stays registered until an incoming type 2 message arrives.
			broadcastManager.registerReceiver(payment.getReceiver(),
					new IntentFilter(this.actionType));
			this.innerCallBackListener = new CallBackListener() {
				@Override
				public void callBack(CallMessage msg) {
					if (msg != null) {
						switch (msg.type) {
						// 预支付结果返回，发起支付
						case 1: {
							// msg.info must be a BettingResponse in JSON form; payment starts only
							// if it parses to an object.
							if (!TextUtils.isEmpty(msg.info)) {
								BettingResponse response = BettingResponse
										.toObject(msg.info);
								if (response != null) {
									payment.toPay(response);
								}
							}
						}
							break;
						// 下单完成，注销广播接收
						case 2: {
							if (broadcastManager != null && payment != null) {
								broadcastManager.unregisterReceiver(payment
										.getReceiver());
							}
						}
							break;
						// 加载订单数据并显示支付框
						case 3: {
							// For example, {"lotteryCode":"x","type":"1","bettingResponse":...}
							// opens the deficiency dialog, while "type":"2" opens the switch
							// dialog with the order money. Any other type only updates the lottery
							// and buy type.
							String data = msg.info;
							if (!TextUtils.isEmpty(data)) {
								JSONObject tempObject = null;
								try {
									tempObject = new JSONObject(data);
								} catch (JSONException e) {
								}
								if (tempObject != null) {
									DeficiencyPayNew.this.lotteryCode = tempObject
											.optString("lotteryCode");
									if (!TextUtils
											.isEmpty(tempObject
													.optString("buyType"))) {
										DeficiencyPayNew.this.buyType = tempObject
												.optString("buyType");
									}
									bettingResponse = BettingResponse
											.toObject(tempObject
													.optString("bettingResponse"));
									couponMoney = tempObject
											.optString("couponMoney");
									// Stays null when bettingResponse is missing or fails to
									// parse.
									orderMoney = bettingResponse != null ? bettingResponse.order_money
											: null;
									actionTag = tempObject
											.optString("actionTag");
									payType = tempObject.optString("type");
								}

								// These run even when tempObject is null, reusing the values kept
								// from an earlier message.
								payment.setLotyType(DeficiencyPayNew.this.lotteryCode);
								payment.setBuyType(DeficiencyPayNew.this.buyType);
								if ("1".equals(payType)) {
									payment.showDeficiencyPayDlg(
											bettingResponse, couponMoney);
								} else if ("2".equals(payType)) {
									payment.showPayDlgBySwitch(bettingResponse,
											orderMoney, couponMoney, actionTag);
								}
							}
						}
							break;
						default:
							break;
						}
					}
				}
			};

			// The handshake is sent last, so the receiver and inner listener are ready before the
			// caller can reply.
			CallMessage msg = new CallMessage();
			msg.type = 0;
			msg.callBackListener = this.innerCallBackListener;
			this.callBackListener.callBack(msg);
		}
	}
}
