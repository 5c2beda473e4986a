/*
 * Holds a five-place number pick as five sorted string sets, one per digit place, and converts it
 * to a compact comma-separated string and to and from JSON. The constructor creates the five sets
 * that every other method reaches by the position constants WAN_WEI (0) through GE_WEI (4).
 * toJsonString writes each set as a JSON array string under the keys wanballs through geballs, and
 * toObject reads back that same layout. Both catch any failure and print its stack trace instead
 * of throwing.
 */
package com.tencent.QQLottery.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * 排列五投注方案的封装
 */
public class Pl5Schema implements Serializable{
   public static final int WAN_WEI=0;
   public static final int QIAN_WEI=1;
   public static final int BAI_WEI=2;
   public static final int SHI_WEI=3;
   public static final int GE_WEI=4;
   /**
    * Index i holds the picks for digit place i. Each TreeSet drops duplicate picks and iterates in
    * string order, and that order is what toString and toJsonString emit.
    */
   public ArrayList<TreeSet<String>> balls =new ArrayList<TreeSet<String>>();
/**
 * All five sets must be created here, because toString, toJsonString and toObject call
 * balls.get(position) and would fail on a shorter list.
 */
public Pl5Schema(){
	   balls.add(0,new TreeSet<String>());
	   balls.add(1,new TreeSet<String>());
	   balls.add(2,new TreeSet<String>());
	   balls.add(3,new TreeSet<String>());
	   balls.add(4,new TreeSet<String>());
   }

	//格式化为排列五投注方案输出
	public String toString(){
		StringBuffer sb =new StringBuffer();
		for(TreeSet<String> treeset : balls ){
			// TreeSet.toString gives a form like "[1, 3]". Removing the brackets, spaces and
			// commas packs it to "13", so the picks {1,3},{2},{},{0},{9} become "13,2,,0,9".
			sb.append(treeset.toString().replace("[", "").replace("]", "").replaceAll(" ", "").replace(",", ""));
			sb.append(",");
		}
		// Removes the comma after the last position. The list always holds five sets, so there is
		// always a trailing comma to remove.
		sb.delete(sb.length()-1, sb.length());
		return sb.toString();
	}
	
	
	/**
	 * 转换成json字符串
	 */
	   public String toJsonString() {
			JSONObject jsonObject = null;
			String result = "";	
			try {
				jsonObject = new JSONObject();
				JSONArray tempArray = new JSONArray();
				Iterator<String> it = balls.get(WAN_WEI).iterator();
				while(it.hasNext()) {
					tempArray.put(it.next());
				}
				// The array is stored as a string, so the output looks like
				// {"wanballs":"[\"1\",\"3\"]",...}. toObject relies on this and parses each value
				// again with new JSONArray.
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
			// This is still the empty string if building the JSON threw.
			return result;
	   }
			
	   /**
	    * Ignores this object's sets and returns a new instance. When a key is missing, optString
	    * gives an empty string and new JSONArray("") throws, so that place and every later place
	    * stay empty while the earlier places keep their picks.
	    */
	   public Pl5Schema toObject(String jsonString) {
					Pl5Schema Pl5Schema = new Pl5Schema();
					try {
						JSONObject jsonObject = new JSONObject(jsonString);
						 
						String temp = "";
						JSONArray tempArray = null;
						
						temp = jsonObject.optString("wanballs");
						tempArray = new JSONArray(temp);
						Pl5Schema.balls.get(WAN_WEI).clear();
						for(int i = 0; i < tempArray.length(); i++) {
							Pl5Schema.balls.get(WAN_WEI).add(tempArray.getString(i));
						}
						
						temp = jsonObject.optString("qianballs");
						tempArray = new JSONArray(temp);
						Pl5Schema.balls.get(QIAN_WEI).clear();
						for(int i = 0; i < tempArray.length(); i++) {
							Pl5Schema.balls.get(QIAN_WEI).add(tempArray.getString(i));
						}
						
						temp = jsonObject.optString("baiballs");
						tempArray = new JSONArray(temp);
						Pl5Schema.balls.get(BAI_WEI).clear();
						for(int i = 0; i < tempArray.length(); i++) {
							Pl5Schema.balls.get(BAI_WEI).add(tempArray.getString(i));
						}
						
						temp = jsonObject.optString("shiballs");
						tempArray = new JSONArray(temp);
						Pl5Schema.balls.get(SHI_WEI).clear();
						for(int i = 0; i < tempArray.length(); i++) {
							Pl5Schema.balls.get(SHI_WEI).add(tempArray.getString(i));
						}

						temp = jsonObject.optString("geballs");
						tempArray = new JSONArray(temp);
						Pl5Schema.balls.get(GE_WEI).clear();
						for(int i = 0; i < tempArray.length(); i++) {
							Pl5Schema.balls.get(GE_WEI).add(tempArray.getString(i));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					return Pl5Schema;
			   }
}
