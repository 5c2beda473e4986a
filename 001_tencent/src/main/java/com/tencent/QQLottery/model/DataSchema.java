/*
 * Holds the red and blue numbers of one pick in sorted sets. It renders them either as comma lists
 * joined by a pipe or as JSON, which toObject parses back. The sets drop duplicate numbers and
 * sort them as strings, so "10" sorts before "2" unless numbers are zero-padded.
 */
package com.tencent.QQLottery.model;

import java.io.Serializable;
import java.util.Iterator;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;

public class DataSchema implements Serializable {
	public TreeSet<String> redballs = new TreeSet<String>(); // 红球号码
	public TreeSet<String> blueballs = new TreeSet<String>(); // 蓝球号码

	@Override
	public String toString() {
		// Example: red {01,05,12} and blue {07} give "01,05,12|07". Two empty sets give "|".
		String redbuf = redballs.toString().replace("[", "").replace("]", "").replaceAll(" ", "");
		String bluebuf = blueballs.toString().replace("[", "").replace("]", "").replaceAll(" ", "");
		return redbuf += "|" + bluebuf;
	}

	public String toJsonString() {
		try {
			JSONObject jsonobj = new JSONObject();
			
			JSONArray red = new JSONArray();
			
			Iterator<String> iter;
			iter = redballs.iterator();
			while (iter.hasNext()) {
				String no = iter.next();
				red.put(no);
			}
			// Each array is stored as its JSON text, a string inside the object rather than a
			// nested array. toObject reads it with optString and parses that text again.
			jsonobj.put("redballs", red.toString());

			JSONArray blue = new JSONArray();
			
			iter = blueballs.iterator();
			while (iter.hasNext()) {
				String no = iter.next();
				blue.put(no);
			}
			jsonobj.put("blueballs", blue.toString());
			
			return jsonobj.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
	
	/**
	 * Ignores this object's own sets and returns a new DataSchema. When the text is invalid or the
	 * blueballs key is missing, parsing stops there and keeps the numbers added before the error,
	 * which may be none.
	 */
	public DataSchema toObject(String jsonstr) {
		DataSchema sch = new DataSchema();
		try {
			JSONObject jsonObj = new JSONObject(jsonstr);
			
			String reds = jsonObj.optString("redballs");
			JSONArray red_arr = new JSONArray(reds);
			sch.redballs.clear();
			int redLen = red_arr.length();
			for (int i=0; i<redLen; i++) {
				String no = red_arr.getString(i);
				sch.redballs.add(no);
			}
			
			String blues = jsonObj.optString("blueballs");
			JSONArray blue_arr = new JSONArray(blues);
			sch.blueballs.clear();
			int blueLen = blue_arr.length();
			for (int i=0; i<blueLen; i++) {
				String no = blue_arr.getString(i);
				sch.blueballs.add(no);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return sch;
	}
}
