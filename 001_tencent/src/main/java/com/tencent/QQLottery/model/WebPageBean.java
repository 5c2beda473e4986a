/*
 * Converts a shared web page's title, URL and letter fields to and from JSON. The URL is stored
 * URL-encoded as UTF-8 under "p_url", and the title is stored under "p_title".
 */
package com.tencent.QQLottery.model;

import android.text.TextUtils;

import java.net.URLDecoder;
import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * 网页传播数据
 */
public class WebPageBean {
	public String title;
	public String url;			//传播URL
	public String letterTitle;	//书信标题
	public String letterContent;//书信内容
	public String letterTime;	//书信时间
	
	public String toJson(){
		String result = "";
		try {
			JSONObject object = new JSONObject();
			object.put("p_title", title);
			// An empty or null url leaves "p_url" out; for example, "a b" is stored as "a+b".
			if(!TextUtils.isEmpty(url)) object.put("p_url", URLEncoder.encode(url,"UTF-8"));
			object.put("letterTitle", letterTitle);
			object.put("letterContent", letterContent);
			object.put("letterTime", letterTime);
			result = object.toString();
		} catch (Exception e) {}
		return result;
	}
	
	/**
	 * Returns null for null or empty input; a parse failure returns only the fields read before
	 * it.
	 */
	public static WebPageBean toObj(String s){
		WebPageBean wb = null;
		if(!TextUtils.isEmpty(s)){
			wb = new WebPageBean();
			try{
				JSONObject object = new JSONObject(s);
				wb.title =object.optString("p_title");
				// A missing "p_url" gives "", which decodes to "" rather than null.
				wb.url = URLDecoder.decode(object.optString("p_url"), "UTF-8");
				wb.letterTitle =object.optString("letterTitle");
				wb.letterContent =object.optString("letterContent");
				wb.letterTime =object.optString("letterTime");
			}catch(Exception e){}
		}
		return wb;
	}
}
