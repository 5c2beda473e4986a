package com.tencent.QQLottery.model.home;

import android.text.TextUtils;

import com.tencent.QQLottery.util.ClickRecordManager;
import com.tencent.QQLottery.util.LotyBeanComparator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

//彩种
public class LotteryData$LotteryBean{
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
	public ArrayList<LotteryData$LotteryBean> childLotteryList = new ArrayList<LotteryData$LotteryBean>();
	
	public int position = 0;
	public long clickCount = 0;//点击量
	public int defalutSort = 0;//下发的默认顺序
	
	/**
	 * Recursive. Children are written as JSON strings inside a string-valued childLotteryList,
	 * which toObj mirrors.
	 */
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
			JSONArray array = new JSONArray();
			for(int i = 0; i < childLotteryList.size(); i++){
				array.put(childLotteryList.get(i).toJson());
			}
			object.put("childLotteryList", array.toString());
			result = object.toString();
		} catch (Exception e) {}
		return result;
	}
	
	/**
	 * A missing childLotteryList throws after the scalar fields are set, so they are kept with an
	 * empty child list.
	 */
	public static LotteryData$LotteryBean toObj(String s){
		LotteryData$LotteryBean lot = null;
		if(!TextUtils.isEmpty(s)){
			lot = new LotteryData$LotteryBean();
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
					lot.childLotteryList.add(toObj(array.getString(i)));
				}
			} catch (Exception e) {}
		}
		return lot;
	}


	/**
	 * Server format. title and msg arrive as nested objects and are flattened into the title_ and
	 * msg_ fields.
	 */
	public static LotteryData$LotteryBean parseData(String s) {
		LotteryData$LotteryBean lot = null;
		if(!TextUtils.isEmpty(s)){
			lot = new LotteryData$LotteryBean();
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
				if (msgComps != null && msgComps.length() > 0) {
					Date nowDate = new Date();
					// Times are parsed in the device's default time zone.
					SimpleDateFormat sdf = new SimpleDateFormat(
							"yyyyMMddhhmmss", Locale.CHINA);
					for (int i = 0; i < msgComps.length(); i++) {
						JSONObject comp = msgComps.optJSONObject(i);
						if (comp != null) {
							String begin = comp.optString("begin");
							String end = comp.optString("end");
							if (!TextUtils.isEmpty(begin)
									&& !TextUtils.isEmpty(end)) {
								// A ParseException here jumps to the outer catch, so child entries
								// are never parsed.
								Date beginDate = sdf.parse(begin);
								Date endDate = sdf.parse(end);
								// The first window with the current time strictly between begin
								// and end overrides msg. With no match, msg stays as parsed above.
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
				
				// Children are parsed recursively and stamped with click count and delivered
				// index, then sorted like the top level.
				String child = object.optString("child");
				if(!TextUtils.isEmpty(child)){
					JSONArray array = new JSONArray(child);
					for(int i = 0 ; i<array.length(); i++){
						LotteryData$LotteryBean temp = parseData(array.getString(i));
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

			// The sort also runs when parsing stopped partway, over whatever children were added.
			if(lot.childLotteryList != null && !lot.childLotteryList.isEmpty()){
				Collections.sort(lot.childLotteryList, new LotyBeanComparator());
			}
		}
		return lot;
	}
}
