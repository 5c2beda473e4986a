/*
 * Holds share settings for one page and round-trips them through a flat JSON object. Several
 * fields use JSON keys that differ from their names, so toJson and toObject must be changed
 * together to keep the mapping symmetric.
 */
package com.tencent.QQLottery.model;

import org.json.JSONException;
import org.json.JSONObject;

public class PageShareData {
	//页面ID
	public String pageId;
	
	//是否分享页面H5包括“1”和“2”两种
	public String isH5;
	
	//分享链接的地址
	public String shareURL;
	
	//分享开关：０为关，１为开
	public String isShare;
	
	//分享标题
	public String title;
	
	//分享描述
	public String desc;
	
	//分享图标地址
	public String imageURL;
	
	//条幅底部
	public String banner;
	
	//是否分享图片
	public String isImg = "0";
	
	//是否分享到Qzone
	public String shareQzone;
	
	//是否分享到WX
	public String shareWx;
	
	//是否分享到TimeLine
	public String shareTimeLine;

	public String isPureH5;

	public String toJson(){
		JSONObject object = new JSONObject();
		String json = "";
		
		try {
			object.put("pageId", pageId);
			object.put("isH5", isH5);
			object.put("shareURL", shareURL);
			object.put("isShare", isShare);
			
			object.put("title", title);
			object.put("desc", desc);
			object.put("imageURL", imageURL);
			object.put("banner", banner);
			// isImg is written under shareType, and the next three keys differ from their field
			// names in spelling or case: shareQZone, shareWX, shareTimeline.
			object.put("shareType", isImg);
			
			object.put("shareQZone", shareQzone);
			object.put("shareWX", shareWx);
			object.put("shareTimeline", shareTimeLine);
			
			object.put("isPureH5", isPureH5);
			
			json = object.toString();
		} catch (Exception e) {
		}
		return json;
	}
	
	/**
	 * Returns null when the input does not parse. Missing keys read as empty strings, so isImg
	 * becomes "" rather than its "0" default when shareType is absent.
	 */
	public static PageShareData toObject(String json){
		PageShareData object = null;
		try {
			JSONObject jsonObject = new JSONObject(json);
			
			object = new PageShareData();
			
			object.pageId = jsonObject.optString("pageId");
			object.isH5 = jsonObject.optString("isH5");
			object.shareURL = jsonObject.optString("shareURL");
			object.isShare = jsonObject.optString("isShare");
			
			object.title = jsonObject.optString("title");
			object.desc = jsonObject.optString("desc");
			object.imageURL = jsonObject.optString("imageURL");
			object.banner = jsonObject.optString("banner");
			object.isImg = jsonObject.optString("shareType");
			
			object.shareQzone = jsonObject.optString("shareQZone");
			object.shareWx = jsonObject.optString("shareWX");
			object.shareTimeLine = jsonObject.optString("shareTimeline");
			object.isPureH5 = jsonObject.optString("isPureH5");
			
		} catch (JSONException e) {
			
		}
		return object;
	}
	
	/**
	 * True only for the exact string "1"; null, "0" or any other value turn sharing off.
	 */
	public boolean getShareSwitch(){
		boolean result = false;
		
		result = "1".equals(isShare);
		
		return result;
	}
}
