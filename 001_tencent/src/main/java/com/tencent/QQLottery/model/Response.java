/*
 * Holds a server reply's return code and message and converts them to and from JSON. The inherited
 * retCode travels under the key "responCode" and msg travels under "msg". Errors in either
 * direction are swallowed.
 */
package com.tencent.QQLottery.model;

import android.text.TextUtils;

import com.tencent.cdk.model.BaseNetData;

import java.io.Serializable;

import org.json.JSONObject;

public class Response extends BaseNetData implements Serializable {

	public String toJson() {
		String result = "";
		try {
			JSONObject object = new JSONObject();
			
			// The key spelling "responCode" must match the key read in toObject, or the code would
			// be lost on a round trip.
			object.put("responCode", retCode);
			object.put("msg", msg);
			
			result = object.toString();
		} catch (Exception e) {
		}
		return result;
	}
	/**
	 * Returns null for null or empty input. Otherwise it returns an object in which a missing key,
	 * or JSON that fails to parse, leaves the field null or empty instead of throwing.
	 */
	public static Response toObject(String jsonString) {
		Response result = null;
		if(TextUtils.isEmpty(jsonString)){
			return result;
		}
		result = new Response();
		try {
        	JSONObject object = new JSONObject(jsonString);
			result.retCode = object.optString("responCode");
			result.msg = object.optString("msg");
        } catch (Exception e) {
        }
		return result;
	}
}
