/*
 * Describes one lottery entry and persists it as a JSON string, along with a juheList of child
 * entries. toJson writes the top level and turns each child into its own JSON string through
 * describeToJson; toObject reads it back and rebuilds the children through fromJson. Neither child
 * helper touches juheList, so only one level of nesting survives a round trip. Failures are
 * swallowed: writing yields an empty string and reading yields null.
 */
package com.tencent.QQLottery.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LotyDescribe implements Serializable{
	public int loty_logo;
	public String loty_name;
	public String loty_cn_name;
	public String msg;
	public String loty_day;
	public String isBonus;//0,1
	public String isStopSell;//0,1
	public String isNew; //1 new
	public String isHot;	//1 hot
	public Response response;
	/**
	 * Defaults to "0", and both readers restore "0" when the key is absent.
	 */
	public String isShow = "0";
	public ArrayList<LotyDescribe> juheList;
	public String totalMoney;
	
	public LotyDescribe(){
		juheList = new ArrayList<LotyDescribe>();
	}
	
	public String toJson(){
		String describe = "";
		
		try {
			JSONObject object = new JSONObject();
			object.put("loty_logo", loty_logo);
			object.put("loty_name", loty_name);
			object.put("loty_cn_name", loty_cn_name);
			object.put("msg", msg);
			object.put("loty_day", loty_day);
			object.put("isBonus", isBonus);
			object.put("isStopSell", isStopSell);
			object.put("isNew", isNew);
			object.put("isHot", isHot);
			if(response != null){
				// Stored as the string from response.toJson(); with a null response the key is
				// left out.
				object.put("response", response.toJson());
			}
			object.put("isShow", isShow);
			object.put("totalMoney", totalMoney);
			
			JSONArray objectArray = new JSONArray();
			for (int i = 0; i < juheList.size(); i++) {
				objectArray.put(describeToJson(juheList.get(i)));
			}
			// Written as the string form of an array of strings, each string being one child's
			// JSON, so reading needs two parses.
			object.put("juheList", objectArray.toString());
			
			// Assigned only after every put succeeds, so an exception returns "" instead of
			// partial JSON.
			describe = object.toString();
		} catch (Exception e) {
		}
		
		return describe;
	}
	
	public static LotyDescribe toObject(String describe){
		LotyDescribe object = null;
		
		if(!TextUtils.isEmpty(describe)){
			
			object = new LotyDescribe();
			try {
				JSONObject jsonObject = new JSONObject(describe);
				
				object.loty_logo = jsonObject.optInt("loty_logo");
				object.loty_name = jsonObject.optString("loty_name");
				object.loty_cn_name = jsonObject.optString("loty_cn_name");
				object.msg = jsonObject.optString("msg");
				object.loty_day = jsonObject.optString("loty_day");
				object.isBonus = jsonObject.optString("isBonus");
				object.isStopSell = jsonObject.optString("isStopSell");
				object.isNew = jsonObject.optString("isNew");
				object.isHot = jsonObject.optString("isHot");
				object.response = Response.toObject(jsonObject.optString("response"));
				object.isShow = jsonObject.optString("isShow", "0");
				object.totalMoney = jsonObject.optString("totalMoney");
				
				// juheList must be present: a missing key gives "" from optString, the JSONArray
				// constructor throws on it, and the catch makes the whole result null.
				String objectArrayStr = jsonObject.optString("juheList");
				JSONArray objectArray = new JSONArray(objectArrayStr);
				
				ArrayList<LotyDescribe> list = new ArrayList<LotyDescribe>();
				for (int i = 0; i < objectArray.length(); i++) {
					LotyDescribe tmp = fromJson(objectArray.getString(i));
					// Unparsable children are dropped, including the "" that describeToJson writes
					// for a null child, so null entries vanish after a round trip.
					if(tmp != null){
						list.add(tmp);
					}
				}
				object.juheList.addAll(list);
			} catch (Exception e) {
				object = null;
			}
		}
		return object;
	}
	
	/**
	 * Writes one child with the same keys as toJson but no juheList; a null child or an exception
	 * gives "".
	 */
	private static String describeToJson(LotyDescribe object){
		String describe = "";
		if(object == null){
			return describe;
		}else{
			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("loty_logo", object.loty_logo);
				jsonObject.put("loty_name", object.loty_name);
				jsonObject.put("loty_cn_name", object.loty_cn_name);
				jsonObject.put("msg", object.msg);
				jsonObject.put("loty_day", object.loty_day);
				jsonObject.put("isBonus", object.isBonus);
				jsonObject.put("isStopSell", object.isStopSell);
				jsonObject.put("isNew", object.isNew);
				jsonObject.put("isHot", object.isHot);
				if(object.response != null){
					jsonObject.put("response", object.response.toJson());
				}
				jsonObject.put("isShow", object.isShow);
				jsonObject.put("totalMoney", object.totalMoney);
				
				describe = jsonObject.toString();
			} catch (Exception e) {
			}
			return describe;
		}
	}
	
	/**
	 * Reads the keys describeToJson writes and leaves juheList empty; empty input or a parse error
	 * gives null.
	 */
	private static LotyDescribe fromJson(String describe){
		LotyDescribe object = null;
		if(!TextUtils.isEmpty(describe)){
			try {
				object = new LotyDescribe();
				JSONObject jsonObject = new JSONObject(describe);
				object.loty_logo = jsonObject.optInt("loty_logo");
				object.loty_name = jsonObject.optString("loty_name");
				object.loty_cn_name = jsonObject.optString("loty_cn_name");
				object.msg = jsonObject.optString("msg");
				object.loty_day = jsonObject.optString("loty_day");
				object.isBonus = jsonObject.optString("isBonus");
				object.isStopSell = jsonObject.optString("isStopSell");
				object.isNew = jsonObject.optString("isNew");
				object.isHot = jsonObject.optString("isHot");
				object.response = Response.toObject(jsonObject.optString("response"));
				object.isShow = jsonObject.optString("isShow", "0");
				object.totalMoney = jsonObject.optString("totalMoney");
			} catch (Exception e) {
				object = null;
			}
		}
		return object;
	}
	
}
