/*
 * Models a home-page block of lottery types and their child types in two JSON shapes. parseData
 * reads a nested shape, where titles and messages are sub-objects and items sit under "con" and
 * "child", and it adds each item's click count and original position before sorting. toJson and
 * toObj use a flat shape, where title and message parts are separate keys and each list is a
 * string holding an array of JSON strings. getLotyBeanByLotyName finds a top-level item by its
 * lotyId.
 */
package com.tencent.QQLottery.model.home;

import android.text.TextUtils;

import com.tencent.QQLottery.util.ClickRecordManager;
import com.tencent.QQLottery.util.LotyBeanComparator;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LotteryData{
	/**
	 * Both parsers fall back to "5" when the key is missing, matching this default.
	 */
	public String blockType = "5";
	public String desc;
	public String styleType;
	public String blockTitle_color;
	public String blockTitle_size;
	public String blockTitle_text;
	public String conBg;
	/**
	 * After parseData this list is in LotyBeanComparator order; toJson and toObj keep whatever
	 * order it has.
	 */
	public ArrayList<LotteryBean> lotteryBeanList = new ArrayList<LotteryBean>();
	
	public String toJson(){
		// Any failure returns "" because result is assigned only after the whole object is built.
		String result = "";
		try {
			JSONObject object = new JSONObject();
			object.put("blockType", blockType);
			object.put("desc", desc);
			object.put("styleType", styleType);
			object.put("blockTitle_color", blockTitle_color);
			object.put("blockTitle_size", blockTitle_size);
			object.put("blockTitle_text", blockTitle_text);
			JSONArray array = new JSONArray();
			for (int i = 0; i < lotteryBeanList.size(); i++) {
				// Each item goes in as its JSON text, and the array itself is stored as a string
				// below, so the output nests strings, e.g. "lotteryBeanList":"[\"{...}\"]". toObj
				// undoes both layers.
				array.put(lotteryBeanList.get(i).toJson());
			}
			object.put("lotteryBeanList",array.toString());
			object.put("conBg",conBg);
			result = object.toString();
		} catch (Exception e) {}
		return result;
	}
	
	/**
	 * Returns null for null or empty input; otherwise a parse failure keeps the fields read up to
	 * that point.
	 */
	public static LotteryData toObj(String s){
		LotteryData temp = null;
		if(!TextUtils.isEmpty(s)){
			temp = new LotteryData();
			try{
				JSONObject object = new JSONObject(s);
				temp.blockType = object.optString("blockType","5");
				temp.desc = object.optString("desc");
				temp.styleType = object.optString("styleType");
				temp.blockTitle_color = object.optString("blockTitle_color");
				temp.blockTitle_size = object.optString("blockTitle_size");
				temp.blockTitle_text = object.optString("blockTitle_text");
				temp.lotteryBeanList.clear();
				// optString gives "" when the key is missing, and new JSONArray("") throws, so
				// conBg, which is read after the list, stays null in that case.
				JSONArray array = new JSONArray(object.optString("lotteryBeanList"));
				for(int i = 0; i < array.length(); i++){
					temp.lotteryBeanList.add(LotteryBean.toObj(array.getString(i)));
				}
				temp.conBg = object.optString("conBg");
			}catch(Exception e){}
		}
		return temp;
	}

	/**
	 * Returns null for null or empty input. Items come from "con", and empty elements, for which
	 * LotteryBean.parseData returns null, are skipped.
	 */
	public static LotteryData parseData(String s) {
		LotteryData temp = null;
		if (!TextUtils.isEmpty(s)) {
			temp = new LotteryData();
			try {
				JSONObject object = new JSONObject(s);
				temp.blockType = object.optString("blockType", "5");
				temp.desc = object.optString("desc");
				temp.styleType = object.optString("styleType");
				// blockTitle is a nested object here; when it is missing or empty, the three title
				// fields stay null.
				String blockTitle = object.optString("blockTitle");
				if (!TextUtils.isEmpty(blockTitle)) {
					JSONObject o = new JSONObject(blockTitle);
					temp.blockTitle_color = o.optString("color");
					temp.blockTitle_size = o.optString("size");
					temp.blockTitle_text = o.optString("text");
				}
				temp.conBg = object.optString("conBg");
				String con = object.optString("con");
				if(!TextUtils.isEmpty(con)){
					JSONArray array = new JSONArray(con);
					for(int i = 0; i < array.length() ; i++){
						LotteryBean lotteryBean = LotteryBean.parseData(array.getString(i));
						// defalutSort is the index in "con", counting skipped elements too, so
						// with three elements of which the second is empty, the kept items get 0
						// and 2. Both values are set before the sort below.
						if(lotteryBean != null){
							//查询彩种点击量
							lotteryBean.clickCount = ClickRecordManager.getInstance().getClickCount("lottery_group", lotteryBean.lotyId);
							//保存彩种下发默认顺序
							lotteryBean.defalutSort = i;
							temp.lotteryBeanList.add(lotteryBean);
						}
					}
				}
			} catch (Exception e) {}
			
			// Runs outside the try, so items added before a parse failure are still sorted. The
			// list is created with the object, so the null check always passes here.
			if(temp.lotteryBeanList != null && !temp.lotteryBeanList.isEmpty()){
				Collections.sort(temp.lotteryBeanList, new LotyBeanComparator());
			}
		}
		return temp;
	}
	
	/**
	 * Compares lotyId ignoring case and returns the first match, or null for an empty name or no
	 * match. Only the top-level list is searched, not childLotteryList.
	 */
	public LotteryBean getLotyBeanByLotyName(String lotyName) {
		LotteryBean lt = null;
		if (!TextUtils.isEmpty(lotyName)) {
			try {
				for (LotteryBean ltb : lotteryBeanList) {
					if (lotyName.equalsIgnoreCase(ltb.lotyId)) {
						lt = ltb;
						break;
					}
				}
			} catch (Exception e) {}
		}
		return lt;
	}

	//彩种
	public static class LotteryBean{
		public String action;
		public String image;
		public String isBonus;
		public String isHot;
		public String isLotyDay;
		public String isNew;
		public String isRed;
		public String isStopSell;
		public String lotyId;
		public String totalmoney;
		public String title_color;
		public String title_size;
		public String title_text;
		public String msg_color;
		public String msg_size;
		public String msg_text;
		public ArrayList<LotteryBean> childLotteryList = new ArrayList<LotteryBean>();
	
		public int position = 0;
		/**
		 * This and defalutSort are set only during parseData. toJson does not write them, so an
		 * object rebuilt by toObj has both at 0.
		 */
		public long clickCount = 0;//点击量
		public int defalutSort = 0;//下发的默认顺序
	
		public String toJson(){
			String result = "";
			try {
				JSONObject object = new JSONObject();
				object.put("action", action);
				object.put("image", image);
				object.put("isBonus", isBonus);
				object.put("isHot", isHot);
				object.put("isLotyDay", isLotyDay);
				object.put("isNew", isNew);
				object.put("isRed", isRed);
				object.put("isStopSell", isStopSell);
				object.put("lotyId", lotyId);
				object.put("totalmoney", totalmoney);
				object.put("title_color", title_color);
				object.put("title_size", title_size);
				object.put("title_text", title_text);
				object.put("msg_color", msg_color);
				object.put("msg_size", msg_size);
				object.put("msg_text", msg_text);
				// Children are stored as LotteryData.toJson stores its list: an array of JSON
				// strings, itself written as a string.
				JSONArray array = new JSONArray();
				for(int i = 0; i < childLotteryList.size(); i++){
					array.put(childLotteryList.get(i).toJson());
				}
				object.put("childLotteryList", array.toString());
				result = object.toString();
			} catch (Exception e) {}
			return result;
		}
	
		public static LotteryBean toObj(String s){
			LotteryBean lot = null;
			if(!TextUtils.isEmpty(s)){
				lot = new LotteryBean();
				try {
					JSONObject object = new JSONObject(s);
					lot.action = object.optString("action");
					lot.image = object.optString("image");
					lot.isBonus = object.optString("isBonus");
					lot.isHot = object.optString("isHot");
					lot.isLotyDay = object.optString("isLotyDay");
					lot.isNew = object.optString("isNew");
					lot.isRed = object.optString("isRed");
					lot.isStopSell = object.optString("isStopSell");
					lot.lotyId = object.optString("lotyId");
					lot.totalmoney = object.optString("totalmoney");
					lot.title_color = object.optString("title_color");
					lot.title_size = object.optString("title_size");
					lot.title_text = object.optString("title_text");
					lot.msg_color = object.optString("msg_color");
					lot.msg_size = object.optString("msg_size");
					lot.msg_text = object.optString("msg_text");
					lot.childLotteryList.clear();
					JSONArray array = new JSONArray(object.optString("childLotteryList"));
					for(int i = 0; i < array.length(); i++){
						// Recurses for each child. A missing "childLotteryList" makes new
						// JSONArray("") throw, which the catch swallows after every other field is
						// already set.
						lot.childLotteryList.add(toObj(array.getString(i)));
					}
				} catch (Exception e) {}
			}
			return lot;
		}


		/**
		 * Nested-shape counterpart of toObj: title and msg are sub-objects, msgTiming may override
		 * msg, and children under "child" are parsed recursively and then sorted.
		 */
		public static LotteryBean parseData(String s) {
			LotteryBean lot = null;
			if(!TextUtils.isEmpty(s)){
				lot = new LotteryBean();
				try {
					JSONObject object = new JSONObject(s);
					lot.action = object.optString("action");
					lot.image = object.optString("image");
					lot.isBonus = object.optString("isBonus");
					lot.isHot = object.optString("isHot");
					lot.isLotyDay = object.optString("isLotyDay");
					lot.isNew = object.optString("isNew");
					lot.isRed = object.optString("isRed");
					lot.isStopSell = object.optString("isStopSell");
					lot.lotyId = object.optString("lotyId");
					lot.totalmoney = object.optString("totalmoney");
					String tit = object.optString("title");
					if(!TextUtils.isEmpty(tit)){
						JSONObject o = new JSONObject(tit);
						lot.title_color = o.optString("color");
						lot.title_size = o.optString("size");
						lot.title_text = o.optString("text");
					}
					String msg = object.optString("msg");
					if(!TextUtils.isEmpty(msg)){
						JSONObject o = new JSONObject(msg);
						lot.msg_color = o.optString("color");
						lot.msg_size = o.optString("size");
						lot.msg_text = o.optString("text");
					}
				
					/**
					 * 根据本地时间判断当前时间，读取特定msg
					 */
					JSONArray msgComps = object.optJSONArray("msgTiming");
					// Times use yyyyMMddHHmmss in the device's default time zone, and both bounds
					// are exclusive. The first window containing the current time replaces the
					// three msg fields. An unparsable time throws ParseException to the outer
					// catch, which also skips the "child" list below.
					if (msgComps != null && msgComps.length() > 0) {
						Date nowDate = new Date();
						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyyMMddHHmmss", Locale.CHINA);
						for (int i = 0; i < msgComps.length(); i++) {
							JSONObject comp = msgComps.optJSONObject(i);
							if (comp != null) {
								String begin = comp.optString("begin");
								String end = comp.optString("end");
								if (!TextUtils.isEmpty(begin)
										&& !TextUtils.isEmpty(end)) {
									Date beginDate = sdf.parse(begin);
									Date endDate = sdf.parse(end);
									if (nowDate.after(beginDate)
											&& nowDate.before(endDate)) {
										lot.msg_color = comp.optString("color");
										lot.msg_size = comp.optString("size");
										lot.msg_text = comp.optString("text");
										break;
									}
								}
							}
						}
					}
				
					// Each child gets its click count and its index in "child" as defalutSort, as
					// LotteryData.parseData does for top-level items.
					String child = object.optString("child");
					if(!TextUtils.isEmpty(child)){
						JSONArray array = new JSONArray(child);
						for(int i = 0 ; i<array.length(); i++){
							LotteryBean temp = parseData(array.getString(i));
							if(temp != null){
								//查询彩种点击量
								temp.clickCount = ClickRecordManager.getInstance().getClickCount("lottery_group", temp.lotyId);
								//保存彩种下发默认顺序
								temp.defalutSort = i;
								lot.childLotteryList.add(temp);
							}
						}
					}
				} catch (Exception e) {}

				// Sorting is outside the try, so children added before a failure are still
				// ordered.
				if(lot.childLotteryList != null && !lot.childLotteryList.isEmpty()){
					Collections.sort(lot.childLotteryList, new LotyBeanComparator());
				}
			}
			return lot;
		}
	}
}
