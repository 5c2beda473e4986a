/*
 * Holds a seven-place number pick as seven sorted string sets, one per digit place, and converts
 * it to a comma-separated string and to and from JSON. The constructor builds the seven sets that
 * all other methods index through the constants BAI_WAN_WEI (0) to GE_WEI (6). toJsonString stores
 * each set as a JSON array string under the keys baiwanballs through geballs, and toObject parses
 * that exact layout back. Failures are caught and their stack trace is printed, so callers get an
 * empty string or a partly filled object rather than an exception.
 */
package com.tencent.QQLottery.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 七星彩投注方案的封装
 */
public class QxcSchema implements Serializable{
	public static final int BAI_WAN_WEI=0;
	public static final int SHI_WAN_WEI=1;
	public static final int WAN_WEI=2;
	public static final int QIAN_WEI=3;
	public static final int BAI_WEI=4;
	public static final int SHI_WEI=5;
	public static final int GE_WEI=6;

	/**
	 * Index i holds the picks for place i. Each TreeSet keeps each pick once and in string order,
	 * and that order fixes the output of toString and toJsonString.
	 */
	public ArrayList<TreeSet<String>> balls =new ArrayList<TreeSet<String>>();
	/**
	 * Exactly seven sets are needed because every method indexes them up to GE_WEI (6). With fewer
	 * sets, balls.get would fail.
	 */
	public QxcSchema(){
		   balls.add(0,new TreeSet<String>());
		   balls.add(1,new TreeSet<String>());
		   balls.add(2,new TreeSet<String>());
		   balls.add(3,new TreeSet<String>());
		   balls.add(4,new TreeSet<String>());
		   balls.add(5,new TreeSet<String>());
		   balls.add(6,new TreeSet<String>());
	   }

		public String toString(){
			StringBuffer sb =new StringBuffer();
			for(TreeSet<String> treeset : balls ){
				// Turns "[0, 5]" into "05" by dropping the brackets, spaces and commas. The seven
				// places {0,5},{1},{},{2},{3},{4},{9} then join as "05,1,,2,3,4,9".
				sb.append(treeset.toString().replace("[", "").replace("]", "").replaceAll(" ", "").replace(",", ""));
				sb.append(",");
			}
			// Drops the comma added after the seventh place. There are always seven sets, so a
			// trailing comma always exists.
			sb.delete(sb.length()-1, sb.length());
			return sb.toString();
		}
		
		public String toJsonString() {
			JSONObject jsonObject = null;
			String result = "";	
			try {
				jsonObject = new JSONObject();
				JSONArray tempArray = new JSONArray();
				Iterator<String> it = balls.get(BAI_WAN_WEI).iterator();
				while(it.hasNext()) {
					tempArray.put(it.next());
				}
				// The value is the array's string, not a nested array, for example
				// "baiwanballs":"[\"0\",\"5\"]". toObject re-parses each value with new JSONArray,
				// so both methods must change together.
				jsonObject.put("baiwanballs", tempArray.toString());
				
				tempArray = new JSONArray();
				it = balls.get(SHI_WAN_WEI).iterator();
				while(it.hasNext()) {
					tempArray.put(it.next());
				}
				jsonObject.put("shiwanballs", tempArray.toString());
				
				tempArray = new JSONArray();
				it = balls.get(WAN_WEI).iterator();
				while(it.hasNext()) {
					tempArray.put(it.next());
				}
				jsonObject.put("wanballs", tempArray.toString());
				
				tempArray = new JSONArray();
				it = balls.get(QIAN_WEI).iterator();
				while(it.hasNext()) {
					tempArray.put(it.next());
				}
				jsonObject.put("qianballs", tempArray.toString());
				
				tempArray = new JSONArray();
				it = balls.get(BAI_WEI).iterator();
				while(it.hasNext()) {
					tempArray.put(it.next());
				}
				jsonObject.put("baiballs", tempArray.toString());
				
				tempArray = new JSONArray();
				it = balls.get(SHI_WEI).iterator();
				while(it.hasNext()) {
					tempArray.put(it.next());
				}
				jsonObject.put("shiballs", tempArray.toString());
				
				tempArray = new JSONArray();
				it = balls.get(GE_WEI).iterator();
				while(it.hasNext()) {
					tempArray.put(it.next());
				}
				jsonObject.put("geballs", tempArray.toString());
				
				result = jsonObject.toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// This is still the empty string if any step above threw.
			return result;
		}
				
		/**
		 * Builds and returns a fresh QxcSchema and leaves this one untouched. The places are read
		 * in order. If one key is missing, optString gives "" and the JSONArray parse throws, so
		 * the picks read before that point are kept and the rest stay empty.
		 */
		public QxcSchema toObject(String jsonString) {
					QxcSchema qxcSchema = new QxcSchema();
					try {
						JSONObject jsonObject = new JSONObject(jsonString);
						 
						String temp = "";
						JSONArray tempArray = null;
						
						temp = jsonObject.optString("baiwanballs");
						tempArray = new JSONArray(temp);
						qxcSchema.balls.get(BAI_WAN_WEI).clear();
						for(int i = 0; i < tempArray.length(); i++) {
							qxcSchema.balls.get(BAI_WAN_WEI).add(tempArray.getString(i));
						}
						
						temp = jsonObject.optString("shiwanballs");
						tempArray = new JSONArray(temp);
						qxcSchema.balls.get(SHI_WAN_WEI).clear();
						for(int i = 0; i < tempArray.length(); i++) {
							qxcSchema.balls.get(SHI_WAN_WEI).add(tempArray.getString(i));
						}
						
						temp = jsonObject.optString("wanballs");
						tempArray = new JSONArray(temp);
						qxcSchema.balls.get(WAN_WEI).clear();
						for(int i = 0; i < tempArray.length(); i++) {
							qxcSchema.balls.get(WAN_WEI).add(tempArray.getString(i));
						}
						
						temp = jsonObject.optString("qianballs");
						tempArray = new JSONArray(temp);
						qxcSchema.balls.get(QIAN_WEI).clear();
						for(int i = 0; i < tempArray.length(); i++) {
							qxcSchema.balls.get(QIAN_WEI).add(tempArray.getString(i));
						}
						
						temp = jsonObject.optString("baiballs");
						tempArray = new JSONArray(temp);
						qxcSchema.balls.get(BAI_WEI).clear();
						for(int i = 0; i < tempArray.length(); i++) {
							qxcSchema.balls.get(BAI_WEI).add(tempArray.getString(i));
						}
						
						temp = jsonObject.optString("shiballs");
						tempArray = new JSONArray(temp);
						qxcSchema.balls.get(SHI_WEI).clear();
						for(int i = 0; i < tempArray.length(); i++) {
							qxcSchema.balls.get(SHI_WEI).add(tempArray.getString(i));
						}

						temp = jsonObject.optString("geballs");
						tempArray = new JSONArray(temp);
						qxcSchema.balls.get(GE_WEI).clear();
						for(int i = 0; i < tempArray.length(); i++) {
							qxcSchema.balls.get(GE_WEI).add(tempArray.getString(i));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Never null. On bad input the result may be partly or fully empty.
					return qxcSchema;
			   }

}
