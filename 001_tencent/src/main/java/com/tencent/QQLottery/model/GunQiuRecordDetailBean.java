/*
 * Holds one live-betting record and carries it between pages as JSON. Reflection maps each String
 * field declared in this class to a key of the same name. Fields of other types, and any inherited
 * from BaseNetData, are neither written nor read.
 */
package com.tencent.QQLottery.model;

import android.text.TextUtils;

import com.tencent.cdk.model.BaseNetData;

import java.lang.reflect.Field;

import org.json.JSONObject;

/**
 * 滚球投注记录 (列表的一项或详情), 以 JSON 在页面间传递
 */
public class GunQiuRecordDetailBean extends BaseNetData {
	public String projectNo;
	public String createTime;
	public String createTimeFormat;
	public String drawState;
	public String drawStateCn;
	public String homeTeamName;
	public String guestTeamName;
	public String payMoney;
	public String moneyAfterTax;
	public String playNameCn;
	public String tzResult;
	public String predictPrize;
	public String odd;
	public String matchResult;
	public String lotteryName;
	public String shareKey;

	/** 本类所有非空的字符串字段 */
	public String toJson() {
		JSONObject obj = new JSONObject();
		try {
			for (Field f : GunQiuRecordDetailBean.class.getDeclaredFields()) {
				// Null fields are left out, so toObject on the result leaves them null again.
				if (f.getType() == String.class && f.get(this) != null) {
					obj.put(f.getName(), f.get(this));
				}
			}
		} catch (Exception e) {
		}
		return obj.toString();
	}

	/** 空串返回 null; 非法 JSON 抛出异常 */
	public static GunQiuRecordDetailBean toObject(String json) throws Exception {
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		// The JSON is parsed before the bean is created, so malformed JSON throws to the caller
		// instead of producing a partial bean.
		JSONObject obj = new JSONObject(json);
		GunQiuRecordDetailBean bean = new GunQiuRecordDetailBean();
		for (Field f : GunQiuRecordDetailBean.class.getDeclaredFields()) {
			if (f.getType() == String.class && obj.has(f.getName())) {
				f.set(bean, obj.optString(f.getName()));
			}
		}
		return bean;
	}
}
