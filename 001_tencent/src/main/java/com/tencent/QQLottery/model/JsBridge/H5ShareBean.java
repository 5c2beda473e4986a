/*
 * Holds the share content a web page supplies (title, description, link and image), plus optional
 * per-channel overrides keyed by channel name. toObject builds it from JSON text, and toJson
 * writes the same keys back with the overrides as a nested "channels" array. Output from toJson
 * can therefore be read again by toObject.
 */
package com.tencent.QQLottery.model.JsBridge;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Webview分享内容数据
 */
public class H5ShareBean {
	public String title;	//分享的标题
	public String desc;		//分享的描述
	public String shareURL;	//分享的链接
	public String imageURL;	//分享的图片地址	
	/**
	 * Filled only by toObject. A repeated channel name replaces the earlier entry, and an entry
	 * with no channel is stored under the empty string.
	 */
	public HashMap<String, H5ShareBean> shareBeanMap = new HashMap<String, H5ShareBean>();//按渠道的分享
	
	private String channel;	//分享渠道
	
	public static H5ShareBean toObject(String s) {
		H5ShareBean item = new H5ShareBean();
		try{
			JSONObject jobj = new JSONObject(s);
			item.title = jobj.optString("title");
			item.desc = jobj.optString("desc");
			item.shareURL = jobj.optString("shareURL");
			item.imageURL = jobj.optString("imageURL");
			// Read as a string and parsed again, so "channels" may be a nested array or a string
			// holding one. A missing key gives "" and the loop is skipped.
			String channels = jobj.optString("channels");
			if(!TextUtils.isEmpty(channels)){
				JSONArray array = new JSONArray(channels);
				for (int i = 0; i < array.length(); i++) {
					H5ShareBean temp = new H5ShareBean();
					JSONObject obj = new JSONObject(array.optString(i));
					temp.channel = obj.optString("channel");
					temp.title = obj.optString("title");
					temp.desc = obj.optString("desc");
					temp.shareURL = obj.optString("shareURL");
					temp.imageURL = obj.optString("imageURL");
					item.shareBeanMap.put(temp.channel,temp);
				}
			}
		}catch(JSONException e){
			// Any JSONException, including non-JSON input, makes the whole result null rather than
			// partly filled.
			item = null;
		}
		return item;
	}
	
	public String toJson(){
		JSONObject object = new JSONObject();
		String result = "";
		try {
			// put with a null value leaves the key out, so unset fields do not appear in the
			// output.
			object.put("title", title);
			object.put("desc", desc);
			object.put("shareURL", shareURL);
			object.put("imageURL", imageURL);
			JSONArray array = new JSONArray();
			for(Map.Entry<String, H5ShareBean> entry : shareBeanMap.entrySet()){
				// A failure on one channel only drops that entry, while a failure outside the loop
				// leaves the result as "".
				try {
					H5ShareBean temp = entry.getValue();
					JSONObject oo = new JSONObject();
					oo.put("channel", temp.channel);
					oo.put("title", temp.title);
					oo.put("desc", temp.desc);
					oo.put("shareURL", temp.shareURL);
					oo.put("imageURL", temp.imageURL);
					array.put(oo);
				} catch (Exception e) {}
			}
			object.put("channels", array);
			result = object.toString();
		} catch (JSONException e) {}
		return result;
	}
}
