/*
 * Stores five string identifiers for a live match and round-trips them through a flat JSON object.
 */
package com.tencent.QQLottery.model;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 存取直播赛程的id list
 */
public class LiveMatchBean {
	public String lotyId;//彩种id
	public String playId;//玩法id
	public String from;
	public String gameDate;
	public String changci;
	
	public String toJson(){
		String json = "";
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("lotyId", lotyId);
			jsonObject.put("playId", playId);
			jsonObject.put("from", from);
			jsonObject.put("gameDate", gameDate);
			// A null field is left out, since JSONObject.put with a null value removes the key.
			jsonObject.put("changci", changci);
			
			json = jsonObject.toString();
		} catch (JSONException e) {
		}
		return json;
	}
	
	public static LiveMatchBean toObject(String json){
		LiveMatchBean bean = null;
		// Empty or null input and unparsable JSON both give null; a parsed object always gives a
		// bean, and optString reads missing keys as "", so a field written as null comes back as
		// "".
		if(!TextUtils.isEmpty(json)){
			JSONObject jsonObject = null;
			try {
				jsonObject = new JSONObject(json);
			} catch (JSONException e) {
			}
			if(jsonObject != null){
				bean = new LiveMatchBean();
				bean.lotyId = jsonObject.optString("lotyId");
				bean.playId = jsonObject.optString("playId");
				bean.from = jsonObject.optString("from");
				bean.gameDate = jsonObject.optString("gameDate");
				bean.changci = jsonObject.optString("changci");
			}
		}
		return bean;
	}
	
}
