/*
 * Carries the result of a bet order, including a nested RechargeBean and the inherited retCode and
 * errCode. toJson and toObject convert it to and from a flat JSON string using the same key names
 * in both directions.
 */
package com.tencent.QQLottery.model;

import android.text.TextUtils;

import com.tencent.cdk.model.BaseNetData;

import org.json.JSONObject;

public class BettingResponse extends BaseNetData {
	public RechargeBean rechargeBean = new RechargeBean();

	public String project_id;

	public String project_no;

	public String loty_id;

	public String loty_name;

	public String play_id;
	public String play_name;
	public String buy_money;// 购买张数
	public String prices; // 红包金额
	public String orderId;

	public String qihao_id;

	public String qihao;

	public String account;

	public String order_money;

	public String recharge_money;

	/**
	 * Writes each field under its own name. JSONObject.put drops a key whose value is null. Any
	 * exception yields an empty string rather than partial JSON.
	 */
	public String toJson() {
		try {
			JSONObject obj = new JSONObject();
			obj.put("project_id", project_id);
			obj.put("project_no", project_no);
			obj.put("loty_id", loty_id);
			obj.put("loty_name", loty_name);
			obj.put("play_id", play_id);
			obj.put("play_name", play_name);
			obj.put("orderId", orderId);
			obj.put("buy_money", buy_money);
			obj.put("prices", prices);
			obj.put("qihao_id", qihao_id);
			obj.put("qihao", qihao);
			obj.put("account", account);
			obj.put("order_money", order_money);
			obj.put("recharge_money", recharge_money);

			// retCode and errCode come from BaseNetData; toObject restores them, so a copy keeps
			// the server status.
			obj.put("retCode", retCode);
			obj.put("errCode", errCode);

			if (rechargeBean != null) {
				// The nested bean's own toJson output goes under "rechargeBean". toObject reads it
				// back as text and hands it to RechargeBean.toObject.
				obj.put("rechargeBean", rechargeBean.toJson());
			}

			return obj.toString();

		} catch (Exception e) {
		}
		return "";
	}

	/**
	 * Returns null for null or empty text; otherwise it always returns an object. optString turns
	 * each missing key into "", so a project_id saved as null comes back as "". If the text is not
	 * valid JSON, every field stays null and rechargeBean keeps its default instance.
	 */
	public static BettingResponse toObject(String jsonStr) {
		if (TextUtils.isEmpty(jsonStr))
			return null;
		BettingResponse response = new BettingResponse();
		try {
			JSONObject obj = new JSONObject(jsonStr);
			response.project_id = obj.optString("project_id");
			response.project_no = obj.optString("project_no");
			response.loty_id = obj.optString("loty_id");
			response.loty_name = obj.optString("loty_name");
			response.play_id = obj.optString("play_id");
			response.play_name = obj.optString("play_name");
			response.orderId = obj.optString("orderId");
			response.buy_money = obj.optString("buy_money");
			response.prices = obj.optString("prices");
			response.qihao_id = obj.optString("qihao_id");
			response.qihao = obj.optString("qihao");
			response.account = obj.optString("account");
			response.order_money = obj.optString("order_money");
			response.recharge_money = obj.optString("recharge_money");
			response.retCode = obj.optString("retCode");
			response.errCode = obj.optString("errCode");

			response.rechargeBean = RechargeBean.toObject(obj.optString("rechargeBean"));

		} catch (Exception e) {
		}
		return response;
	}
}
