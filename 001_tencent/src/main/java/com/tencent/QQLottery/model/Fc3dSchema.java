/*
 * Holds three sorted sets of ball strings and converts them to a display string and to and from
 * JSON. The TreeSet orders strings lexicographically, so "10" sorts before "2". toJsonString
 * writes each set under its own key, and toObject parses that same format into a new schema.
 */
package com.tencent.QQLottery.model;

import java.io.Serializable;
import java.util.Iterator;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;

public class Fc3dSchema implements Serializable {
	
	public TreeSet<String> headballs = new TreeSet<String>();
	public TreeSet<String> midballs = new TreeSet<String>();
	public TreeSet<String> taildballs = new TreeSet<String>();
	
	/**
	 * For example, head {1,2} with the other sets empty gives "1,2", while head {1,2}, mid {3} and
	 * tail {4,5} give "12,3,45".
	 */
	@Override
	public String toString(){
		if(midballs.isEmpty() && taildballs.isEmpty()){
			String head = headballs.toString().replace("[", "").replace("]", "").replaceAll(" ", "");
			return head;
		}
		else{
			String head = headballs.toString().replace("[", "").replace("]", "").replaceAll(" ", "").replace(",", "");
			String mid = midballs.toString().replace("[", "").replace("]", "").replaceAll(" ", "").replace(",", "");
			String tail = taildballs.toString().replace("[", "").replace("]", "").replaceAll(" ", "").replace(",", "");
			String r = head+ ","  + mid + "," + tail;
			return r;			
		}
	}
	
	public String toJsonString(){
		String result = "";
		try
		{
			JSONObject jsonObject = new JSONObject();
			JSONArray headArray = new JSONArray();
			Iterator<String> iterators = headballs.iterator();
			while(iterators.hasNext())
			{
				headArray.put(iterators.next());
			}
			// Each array is stored as its string form, so the value is text holding JSON. toObject
			// therefore reads it with optString and parses it again.
			jsonObject.put("headballs", headArray.toString());
			JSONArray midArray = new JSONArray();
			iterators = midballs.iterator();
			while(iterators.hasNext())
			{
				midArray.put(iterators.next());
			}
			jsonObject.put("midballs", midArray.toString());
			JSONArray tailArray = new JSONArray();
			iterators = taildballs.iterator();
			while(iterators.hasNext())
			{
				tailArray.put(iterators.next());
			}
			jsonObject.put("taildballs", tailArray.toString());
			result = jsonObject.toString();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// The result is still "" on any failure, because result is only assigned after all three
		// keys are written.
		return result;
	}
	
	/**
	 * Returns a new schema and leaves this one untouched. A missing key yields "", which fails to
	 * parse as an array, so that set and every later set stay empty while earlier sets are kept.
	 */
	public Fc3dSchema toObject(String json){
		Fc3dSchema shema = new Fc3dSchema();
		try
		{
			JSONObject jsonObject = new JSONObject(json);
			String headString = jsonObject.optString("headballs");
			
			JSONArray array = new JSONArray(headString);
			shema.headballs.clear();
			for (int i = 0; i < array.length(); i++) {
				shema.headballs.add(array.getString(i));
			}
			String midString = jsonObject.optString("midballs");
			array = new JSONArray(midString);
			shema.midballs.clear();
			for (int i = 0; i < array.length(); i++) {
				shema.midballs.add(array.getString(i));
			}
			midString = jsonObject.optString("taildballs");
			array = new JSONArray(midString);
			shema.taildballs.clear();
			for (int i = 0; i < array.length(); i++) {
				shema.taildballs.add(array.getString(i));
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return shema;
	}

}
