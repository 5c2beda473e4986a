package com.tencent.QQLottery.model.home;

import android.text.TextUtils;

import com.tencent.QQLottery.util.ClickRecordManager;
import com.tencent.QQLottery.util.LotyBeanComparator;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public class LotteryData{
	public String blockType = "5";
	public String desc;
	public String styleType;
	public String blockTitle_color;
	public String blockTitle_size;
	public String blockTitle_text;
	public String conBg;
	public ArrayList<LotteryData$LotteryBean> lotteryBeanList = new ArrayList<LotteryData$LotteryBean>();
	
	/**
	 * Cache format, which toObj reverses. Each bean is a JSON string, and the list itself is
	 * stored as a string. Click counts and delivered order are not written.
	 */
	public String toJson(){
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
				array.put(lotteryBeanList.get(i).toJson());
			}
			object.put("lotteryBeanList",array.toString());
			object.put("conBg",conBg);
			result = object.toString();
		} catch (Exception e) {}
		return result;
	}
	
	/**
	 * Returns null only for empty input. No sorting happens here, so stored order is kept. An
	 * empty element string adds a null entry.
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
				// A missing list makes this throw, so conBg, read afterwards, stays null.
				JSONArray array = new JSONArray(object.optString("lotteryBeanList"));
				for(int i = 0; i < array.length(); i++){
					temp.lotteryBeanList.add(LotteryData$LotteryBean.toObj(array.getString(i)));
				}
				temp.conBg = object.optString("conBg");
			}catch(Exception e){}
		}
		return temp;
	}

	/**
	 * Server format, with the title under blockTitle and the beans under con. Beans added before a
	 * parse failure are kept.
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
						LotteryData$LotteryBean lotteryBean = LotteryData$LotteryBean.parseData(array.getString(i));
						if(lotteryBean != null){
							//查询彩种点击量
							lotteryBean.clickCount = ClickRecordManager.getInstance().getClickCount("lottery_group", lotteryBean.lotyId);
							//保存彩种下发默认顺序
							lotteryBean.defalutSort = i;
							// defalutSort is the index in the raw array, so skipped entries leave
							// gaps.
							temp.lotteryBeanList.add(lotteryBean);
						}
					}
				}
			} catch (Exception e) {}
			
			if(temp.lotteryBeanList != null && !temp.lotteryBeanList.isEmpty()){
				// Runs only after every bean has its click count and delivered index, and also
				// runs after a partial parse.
				Collections.sort(temp.lotteryBeanList, new LotyBeanComparator());
			}
		}
		return temp;
	}
	
	/**
	 * Case-insensitive match on lotyId that returns the first hit and does not search children.
	 * Returns null for an empty name or no match.
	 */
	public LotteryData$LotteryBean getLotyBeanByLotyName(String lotyName) {
		LotteryData$LotteryBean lt = null;
		if (!TextUtils.isEmpty(lotyName)) {
			try {
				for (LotteryData$LotteryBean ltb : lotteryBeanList) {
					if (lotyName.equalsIgnoreCase(ltb.lotyId)) {
						lt = ltb;
						break;
					}
				}
			} catch (Exception e) {}
		}
		return lt;
	}
}
