/*
 * Holds a football bet for lotteryId "jczq" and converts it to and from JSON. Each SelectJczqMatch
 * becomes one element of the "codes" array, keyed by matchId. Each of its six options is wrapped
 * as {"select": value} under keys spf, rqspf, bf, zjq, bqspf and 2in1. toObj mirrors toJson key
 * for key, so renaming a key in one needs the same change in the other. toObj leaves lotteryId and
 * the codes string unset.
 */
package com.tencent.QQLottery.jjc.common.model;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class JczqBuyPageBean {

	public String lotteryId;// 彩种id
	public String playId;// 玩法Id
	public String beishu;// 投注倍数
	public String chuanguan;// 串关种类
	public String codes;// 投注选项
	public ArrayList<SelectJczqMatch> selectMatchs = new ArrayList<SelectJczqMatch>();

	public class SelectJczqMatch {

		/**
		 * 赛事Id
		 */
		public String matchId;
		/**
		 * 胜平负选项串
		 */
		public String spfSelect;
		/**
		 * 让球胜平负选项串
		 */
		public String rqspfSelect;
		/**
		 * 比分选项串
		 */
		public String bfSelect;
		/**
		 * 总进球选项串
		 */
		public String zjqSelect;
		/**
		 * 半全场选项串
		 */
		public String bqspfSelect;
		/**
		 * 胜平负两选一选项串
		 */
		public String twoInOneSelect;

		@Override
		public String toString() {
			return "SelectJczqMatch [matchId=" + matchId + ", spfSelect=" + spfSelect
					+ ", rqspfSelect=" + rqspfSelect + ", bfSelect=" + bfSelect
					+ ", zjqSelect=" + zjqSelect + ", bqspfSelect=" + bqspfSelect
					+ ", twoInOneSelect=" + twoInOneSelect + "]";
		}

	}

	/**
	 * Prints only the top-level fields; the selected matches are left out.
	 */
	@Override
	public String toString() {
		return "JczqBuyPageBean [lotteryId=" + lotteryId + ", playId=" + playId
				+ ", beishu=" + beishu + ", chuanguan=" + chuanguan + ", codes="
				+ codes + "]";
	}

	/**
	 * lotteryId is always written as "jczq", whatever the field holds. Any JSON error is
	 * swallowed, giving "".
	 */
	public String toJson() {
		String result = "";
		JSONObject jsObj;
		try {
			jsObj = new JSONObject();
			jsObj.put("lotteryId", "jczq");
			jsObj.put("playId", playId);
			jsObj.put("beishu", beishu);
			jsObj.put("chuanguan", chuanguan);
			JSONArray arrayObjs = new JSONArray();
			for (SelectJczqMatch bean : selectMatchs) {
				JSONObject obj = new JSONObject();
				JSONObject spfObj = new JSONObject();
				spfObj.put("select", bean.spfSelect);
				JSONObject rqspfObj = new JSONObject();
				rqspfObj.put("select", bean.rqspfSelect);
				JSONObject bfObj = new JSONObject();
				bfObj.put("select", bean.bfSelect);
				JSONObject bqspfObj = new JSONObject();
				bqspfObj.put("select", bean.bqspfSelect);
				JSONObject zjqObj = new JSONObject();
				zjqObj.put("select", bean.zjqSelect);
				JSONObject twoInOneObj = new JSONObject();
				twoInOneObj.put("select", bean.twoInOneSelect);
				obj.put("matchId", bean.matchId);
				obj.put("spf", spfObj);
				obj.put("rqspf", rqspfObj);
				obj.put("bf", bfObj);
				obj.put("zjq", zjqObj);
				obj.put("bqspf", bqspfObj);
				obj.put("2in1", twoInOneObj);
				arrayObjs.put(obj);
			}
			jsObj.put("codes", arrayObjs);
			result = jsObj.toString();
		} catch (Exception e) {
		}
		return result;
	}
	
	/**
	 * Returns null only for null or empty input. A parse failure still returns the bean, with
	 * whatever was filled before the exception.
	 */
	public static JczqBuyPageBean toObj(String json) {
		JczqBuyPageBean bean = null;
		if (TextUtils.isEmpty(json)) {
			return bean;
		}
		bean = new JczqBuyPageBean();
		try {
			JSONObject jsobj = new JSONObject(json);
			bean.playId = jsobj.optString("playId");
			bean.beishu = jsobj.optString("beishu");
			bean.chuanguan = jsobj.optString("chuanguan");
			JSONArray arrayJsObjs = jsobj.optJSONArray("codes");
			// A missing "codes" array or a missing option object, for example no "2in1", throws a
			// NullPointerException inside the loop. The catch swallows it, so later matches are
			// dropped silently.
			for(int i=0; i<arrayJsObjs.length(); i++) {
				JSONObject obj = arrayJsObjs.getJSONObject(i);
				SelectJczqMatch matchBean = bean.new SelectJczqMatch();
				matchBean.matchId = obj.optString("matchId");
				matchBean.spfSelect = obj.optJSONObject("spf").optString("select");
				matchBean.rqspfSelect = obj.optJSONObject("rqspf").optString("select");
				matchBean.bfSelect = obj.optJSONObject("bf").optString("select");
				matchBean.zjqSelect = obj.optJSONObject("zjq").optString("select");
				matchBean.bqspfSelect = obj.optJSONObject("bqspf").optString("select");
				// The key "2in1" has to match the one toJson writes for twoInOneSelect.
				matchBean.twoInOneSelect = obj.optJSONObject("2in1").optString("select");
				bean.selectMatchs.add(matchBean);
			}
		} catch(Exception e) {
		}
		return bean;
	}
}
