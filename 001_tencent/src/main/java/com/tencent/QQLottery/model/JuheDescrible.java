/*
 * Wraps a list of strings and converts it to and from a JSON object under the key
 * lotteryInfoArray.
 */
package com.tencent.QQLottery.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JuheDescrible {
	public ArrayList<String> lotteryInfoArray;
	
	public JuheDescrible(){
		lotteryInfoArray = new ArrayList<String>();
	}
	
	public String toJson(){
		String json = "";
		JSONArray objectArray = new JSONArray(); 
		for (int i = 0; i < lotteryInfoArray.size(); i++) {
			objectArray.put(lotteryInfoArray.get(i));
		}
		
		JSONObject object = new JSONObject();
		try {
			// The array is stored as its string form, so the output holds a quoted string rather
			// than a nested array.
			object.put("lotteryInfoArray", objectArray.toString());
		} catch (JSONException e) {
			return json;
		}
		json = object.toString();
		
		return json;
	}
	
	public static JuheDescrible toObject(String json){
		JuheDescrible describle = new JuheDescrible();
		try {
			JSONObject object = new JSONObject(json);
			JSONArray objectArray = object.optJSONArray("lotteryInfoArray");
			if (objectArray == null) {
				// optJSONArray gives null when the value is a string, as toJson writes it, so that
				// string is parsed instead; a missing key falls back to "[]" and yields an empty
				// list.
				objectArray = new JSONArray(object.optString("lotteryInfoArray", "[]"));
			}
			for (int i = 0; i < objectArray.length(); i++) {
				describle.lotteryInfoArray.add(objectArray.getString(i));
			}
		} catch (JSONException e) {
			// Any parse failure returns null rather than a partly filled object.
			describle = null;
		}
		return describle;
	}
}
