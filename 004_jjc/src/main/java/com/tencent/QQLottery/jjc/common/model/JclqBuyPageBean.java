/*
 * Holds a basketball-style bet and converts it to and from JSON. toJson always writes lotteryId as
 * the literal "jclq" and adds a "codes" array with one object per SelectJclqMatch, each option
 * wrapped as {"select": value}. toObj reads the same shape back but sets neither lotteryId nor the
 * codes string.
 */
package com.tencent.QQLottery.jjc.common.model;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class JclqBuyPageBean {

	public String lotteryId;// 彩种id
	public String playId;// 玩法Id
	public String beishu;// 投注倍数
	public String chuanguan;// 串关种类
	public String codes;// 投注选项
	public ArrayList<SelectJclqMatch> selectMatchs = new ArrayList<SelectJclqMatch>();

	/**
	 * Inner non-static class, so instances need an enclosing bean; toObj builds them with
	 * bean.new.
	 */
	public class SelectJclqMatch {

		public String matchId;// 赛事Id
		public String sfSelect;// 胜负选项
		public String rfsfSelect;// 让分胜负选项
		public String dxfSelect;// 大小分选项
		public String sfcSelect;// 胜负差选项

	}

	public String toJson() {
		String result = "";
		JSONObject jsObj;
		// Any JSON error is swallowed and "" is returned.
		try {
			jsObj = new JSONObject();
			jsObj.put("lotteryId", "jclq");
			jsObj.put("playId", playId);
			jsObj.put("beishu", beishu);
			jsObj.put("chuanguan", chuanguan);
			JSONArray arrayObjs = new JSONArray();
			for (SelectJclqMatch bean : selectMatchs) {
				JSONObject obj = new JSONObject();
				JSONObject sfObj = new JSONObject();
				sfObj.put("select", bean.sfSelect);
				JSONObject rfsfObj = new JSONObject();
				rfsfObj.put("select", bean.rfsfSelect);
				JSONObject dxfObj = new JSONObject();
				dxfObj.put("select", bean.dxfSelect);
				JSONObject sfcObj = new JSONObject();
				sfcObj.put("select", bean.sfcSelect);
				obj.put("matchId", bean.matchId);
				obj.put("sf", sfObj);
				obj.put("rfsf", rfsfObj);
				obj.put("dxf", dxfObj);
				obj.put("sfc", sfcObj);
				arrayObjs.put(obj);
			}
			jsObj.put("codes", arrayObjs);
			result = jsObj.toString();
		} catch (Exception e) {
		}
		return result;
	}
	
	public static JclqBuyPageBean toObj(String json) {
		JclqBuyPageBean bean = null;
		// Null or empty input gives null. Otherwise a bean is always returned, even when parsing
		// fails partway.
		if (TextUtils.isEmpty(json)) {
			return bean;
		}
		bean = new JclqBuyPageBean();
		try {
			JSONObject jsobj = new JSONObject(json);
			bean.playId = jsobj.optString("playId");
			bean.beishu = jsobj.optString("beishu");
			bean.chuanguan = jsobj.optString("chuanguan");
			JSONArray arrayJsObjs = jsobj.optJSONArray("codes");
			// A missing "codes" array, or a match lacking any of the four option objects, throws a
			// NullPointerException that the catch swallows. Matches added before that point are
			// kept.
			for(int i=0; i<arrayJsObjs.length(); i++) {
				JSONObject obj = arrayJsObjs.getJSONObject(i);
				SelectJclqMatch matchBean = bean.new SelectJclqMatch();
				matchBean.matchId = obj.optString("matchId");
				matchBean.sfSelect = obj.optJSONObject("sf").optString("select");
				matchBean.rfsfSelect = obj.optJSONObject("rfsf").optString("select");
				matchBean.dxfSelect = obj.optJSONObject("dxf").optString("select");
				matchBean.sfcSelect = obj.optJSONObject("sfc").optString("select");
				bean.selectMatchs.add(matchBean);
			}
		} catch(Exception e) {
		}
		return bean;
	}
}
