/*
 * Turns the activity-center JSON reply into an ActiveCenterResult. A top-level "responcode" key
 * marks an error reply, and then only response is filled. Otherwise each object in "actList"
 * becomes an ActiveCenterItem appended to result.items. A JSONException is logged and the result
 * is returned as filled so far, so items parsed before a bad entry are kept.
 */
package com.tencent.QQLottery.help.parser;

import com.tencent.QQLottery.help.model.ActiveCenterItem;
import com.tencent.QQLottery.help.model.ActiveCenterResult;
import com.tencent.QQLottery.model.Response;
import com.tencent.cdk.base.JsonParse;
import com.tencent.cdk.model.BaseNetData;
import com.tencent.cdk.util.L;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动中心的解析
 */

public final class ActiveCenterParser extends JsonParse<ActiveCenterResult>{
	
    /**
     * Fills the result object passed in and returns that same object.
     */
    public ActiveCenterResult parse(ActiveCenterResult result, String json) {
        return parseActiveCenter(result, json);
    }
    
	/**
	 * 解析返回的结果
	 * @param result 用于存放解析结果
	 * @param json 返回的json
	 * @return
	 */
	private static ActiveCenterResult parseActiveCenter(ActiveCenterResult result, String json){
    	 try {
         	JSONObject jsonObject = new JSONObject(json);
         	// Example: {"responcode":"1","msg":"x"} sets response to retCode "1" and msg "x", and
         	// items stays empty even if "actList" is present.
         	if(jsonObject.has("responcode")){
         		//有错误信息
         		Response res = new Response();
         		res.retCode = jsonObject.optString("responcode");
         		res.msg = jsonObject.optString("msg");
         		result.response = res;
         		} else {
         			//json data
         			JSONArray jArray = jsonObject.optJSONArray("actList");
         			// A missing or non-array "actList" leaves items empty without an error.
         			if(jArray != null){
         			for(int i=0;i<jArray.length();i++){
         			// getJSONObject throws if an entry is not an object, which ends the loop
         			// through the outer catch.
         			JSONObject tmpObject = jArray.getJSONObject(i);
         			ActiveCenterItem item = new ActiveCenterItem();
         				// optString returns "" for a missing field, so every item field is
         				// non-null.
         				item.imageUrl = tmpObject.optString("imgurl");
         				item.state = tmpObject.optString("state");
         				item.time = tmpObject.optString("time");
         				item.title = tmpObject.optString("title");
         				item.type = tmpObject.optString("type");
         				item.betMid = tmpObject.optString("betmid");
         				item.id = tmpObject.optString("id");
         				item.content = tmpObject.optString("con");
         				try {
         					result.items.add(item);
         				} catch (Exception e) {
         					L.e("ActiveCenterListParse", "parse fail", e);
         				}
         		}
         	}
         }
         } catch (JSONException e) {
         	L.e("ActiveCenterListParse", "parse fail", e);
         }
         return result;
    }
}
