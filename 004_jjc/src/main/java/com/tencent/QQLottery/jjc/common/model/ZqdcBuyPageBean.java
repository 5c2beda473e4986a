/*
 * Holds a bet for lotteryId "bd" and converts it to and from JSON. Each SelectZqdcMatch becomes
 * one "codes" array element carrying matchId and a single rqspf option wrapped as {"select":
 * value}. toObj reads the same shape back but sets neither lotteryId nor the codes string.
 */
package com.tencent.QQLottery.jjc.common.model;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZqdcBuyPageBean {

	public String lotteryId;// 彩种id
	public String playId;// 玩法Id
	public String beishu;// 投注倍数
	public String chuanguan;// 串关种类
	public String codes;// 投注选项
	public ArrayList<SelectZqdcMatch> selectMatchs = new ArrayList<SelectZqdcMatch>();

	/**
	 * Inner non-static class, so each instance belongs to an enclosing bean and toObj creates it
	 * with bean.new.
	 */
	public class SelectZqdcMatch {

		/**
		 * 赛事Id
		 */
		public String matchId;
		/**
		 * 让球胜平负选项串
		 */
		public String rqspfSelect;

	}

	/**
	 * The lotteryId field is ignored and "bd" is always written. Any JSON error leaves the result
	 * "".
	 */
	public String toJson() {
		String result = "";
		JSONObject jsObj;
		try {
			jsObj = new JSONObject();
			jsObj.put("lotteryId", "bd");
			jsObj.put("playId", playId);
			jsObj.put("beishu", beishu);
			jsObj.put("chuanguan", chuanguan);
			JSONArray arrayObjs = new JSONArray();
			for (SelectZqdcMatch bean : selectMatchs) {
				JSONObject obj = new JSONObject();
				JSONObject rqspfObj = new JSONObject();
				rqspfObj.put("select", bean.rqspfSelect);
				obj.put("matchId", bean.matchId);
				obj.put("rqspf", rqspfObj);
				arrayObjs.put(obj);
			}
			jsObj.put("codes", arrayObjs);
			result = jsObj.toString();
		} catch (Exception e) {
		}
		return result;
	}
	
	public static ZqdcBuyPageBean toObj(String json) {
		ZqdcBuyPageBean bean = null;
		// Null or empty input gives null. Any other input yields a bean, possibly only partly
		// filled.
		if (TextUtils.isEmpty(json)) {
			return bean;
		}
		bean = new ZqdcBuyPageBean();
		try {
			JSONObject jsobj = new JSONObject(json);
			bean.playId = jsobj.optString("playId");
			bean.beishu = jsobj.optString("beishu");
			bean.chuanguan = jsobj.optString("chuanguan");
			JSONArray arrayJsObjs = jsobj.optJSONArray("codes");
			// If "codes" is missing, or a match has no "rqspf" object, a NullPointerException ends
			// the loop and is swallowed. Matches already added stay in selectMatchs.
			for(int i=0; i<arrayJsObjs.length(); i++) {
				JSONObject obj = arrayJsObjs.getJSONObject(i);
				SelectZqdcMatch matchBean = bean.new SelectZqdcMatch();
				matchBean.matchId = obj.optString("matchId");
				matchBean.rqspfSelect = obj.optJSONObject("rqspf").optString("select");
				bean.selectMatchs.add(matchBean);
			}
		} catch(Exception e) {
		}
		return bean;
	}
}
