/*
 * Parses the ball spacing config from a JSON string into two rate strings. Each rate falls back to
 * "5000" when its key is missing or the text is not valid JSON.
 */
package com.tencent.QQLottery.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 球间距配置实体类（json转化而来）
 */
public class BallRate {

	public String indexRate; // 主页投币定位配置

	public String listRate; // 列表页面投币定位配置

	public static BallRate toObject(String str) {
		BallRate rate = new BallRate();
		try {
			JSONObject jsonObj = new JSONObject(str);
			rate.indexRate = jsonObj.optString("indexRate", "5000");
			rate.listRate = jsonObj.optString("listRate", "5000");
		} catch (JSONException e) {
			rate.indexRate = "5000";
			rate.listRate = "5000";
		}

		return rate;
	}
}
