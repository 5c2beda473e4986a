/*
 * Holds a bet for a numbered draw and converts it to and from JSON. Unlike the match-based beans,
 * lotteryId is taken from the field and round-tripped. "codes" is a single object holding select,
 * qihao and qihao_id rather than an array.
 */
package com.tencent.QQLottery.jjc.common.model;

import android.text.TextUtils;

import org.json.JSONObject;

public class SfcBuyPageBean {

	public String lotteryId;// 彩种id
	public String beishu;// 投注倍数
	public String codes;// 投注选项
	public String qihao;// 期号
	public String qihaoId;// 期号Id
	public String select;// 投注信息
	/**
	 * lotteryId: lotteryId, 
	 * beishu: beishu,
     * codes: {
     *    select: select, 
     *    qihao: qihao, 
     *    qihao_id: qihaoId
     *  }
	 * @return
	 */
	public String toJson() {
		// Serialization errors are swallowed and "" is returned.
		String result = "";
		JSONObject jsObj;
		try {
			jsObj = new JSONObject();
			jsObj.put("lotteryId", lotteryId);// 彩种id
			jsObj.put("beishu", beishu);// 投注倍数
			JSONObject codesObj = new JSONObject();
			codesObj.put("select", select);// 投注选项
			codesObj.put("qihao", qihao);// 期号
			// The JSON key is qihao_id while the field is qihaoId, and toObj reads the same key.
			codesObj.put("qihao_id", qihaoId);// 期号id
			jsObj.put("codes", codesObj);
			result = jsObj.toString();
		} catch (Exception e) {
		}
		return result;
	}
	
	public static SfcBuyPageBean toObj(String json) {
		SfcBuyPageBean bean = null;
		if (TextUtils.isEmpty(json)) {
			return bean;
		}
		bean = new SfcBuyPageBean();
		try {
			JSONObject jsobj = new JSONObject(json);
			bean.lotteryId = jsobj.optString("lotteryId");
			bean.beishu = jsobj.optString("beishu");
			// Without a "codes" object the next line throws and the catch swallows it. The bean
			// then keeps only lotteryId and beishu.
			JSONObject codesObj = jsobj.optJSONObject("codes");
			bean.qihao = codesObj.optString("qihao");
			bean.qihaoId = codesObj.optString("qihao_id");
			bean.select = codesObj.optString("select");
		} catch(Exception e) {
		}
		return bean;
	}
}
