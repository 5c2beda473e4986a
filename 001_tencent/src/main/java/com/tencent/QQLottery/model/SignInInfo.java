/*
 * Holds a user's sign-in state: points, beans, nickname, streak length, the current activity day
 * and a table of points per day. toJson writes this state to JSON, and toObj reads it back. The
 * day table is stored as a nested JSON string under "pointConfig" and rebuilt by strToMap. uid is
 * written by neither method, so it does not survive a round trip.
 */
package com.tencent.QQLottery.model;

import android.text.TextUtils;

import com.tencent.cdk.model.BaseNetData;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class SignInInfo extends BaseNetData {
	public String jifen;// 积分显示
	public String jindou;// 金豆显示
	@Deprecated
	public String zuanshi;// 钻石显示
	public String nick;// 用户昵称
	public String uid;
	public String avatar;
	public boolean check_result;// 签到结果
	public int checkintimes;// 连续签到的天数
	public int slotDayTime; // 当前活动日
	/**
	 * Keys are day numbers and values are the point text for that day. toJson and strToMap convert
	 * the keys between Integer and String.
	 */
	public HashMap<Integer, String> scoreDayMap = new HashMap<Integer, String>();  //每天签到增加的积分
	
	public String lotteryCard; //彩票卡数量	
	public String lotteryCardGift; //赠送彩票卡数量
	public String lotteryCardSelf; //自有彩票卡数量
	
	public String toJson(){
		JSONObject obj = new JSONObject();
		try {
			obj.put("slotDayTime", slotDayTime);			
			obj.put("jifen", jifen);			
			obj.put("jindou", jindou);	
			obj.put("zuanshi", zuanshi);	
			obj.put("nick", nick);
			obj.put("avatar", avatar);	
			obj.put("check_result", check_result);	
			obj.put("checkintimes", checkintimes);
			obj.put("lotteryCard", lotteryCard);
			obj.put("lotteryCardGift", lotteryCardGift);
			obj.put("lotteryCardSelf", lotteryCardSelf);
			JSONObject scoreObj = new JSONObject();
			if(scoreDayMap != null && !scoreDayMap.isEmpty() ){
				for (Map.Entry<Integer, String> entry : scoreDayMap.entrySet()) {
					int key = entry.getKey().intValue();
					String value = entry.getValue();
					scoreObj.put(String.valueOf(key), value);
				}
			}
			// Stored as a string, so {1:"5",2:"10"} becomes
			// "pointConfig":"{\"1\":\"5\",\"2\":\"10\"}". strToMap parses that string back.
			obj.put("pointConfig", scoreObj.toString());
				
			
		} catch (Exception e) {
		}
		
		// If a put fails partway, the catch keeps the keys written so far, and this still returns
		// that partial JSON.
		return obj.toString() ;
	}
	/**
	 * Returns null for empty input and for text that is not valid JSON, because info is created
	 * only after the parse succeeds. A failure later on returns an object filled up to that point.
	 */
	public static SignInInfo toObj(String jsonStr){
		SignInInfo info = null;
		if(TextUtils.isEmpty(jsonStr)){
			return info;
		}
		try {
			JSONObject json = new JSONObject(jsonStr);
			info = new SignInInfo();
			// Missing numbers default to 0 and a missing check_result defaults to false, while
			// missing strings become "".
			info.slotDayTime = json.optInt("slotDayTime", 0);
			info.jifen = json.optString("jifen");
			info.jindou = json.optString("jindou");
			info.zuanshi = json.optString("zuanshi");
			info.nick = json.optString("nick");
			info.avatar = json.optString("avatar");
			info.check_result = json.optBoolean("check_result", false);
			info.checkintimes = json.optInt("checkintimes", 0);
			info.lotteryCard = json.optString("lotteryCard");
			info.lotteryCardGift = json.optString("lotteryCardGift");
			info.lotteryCardSelf = json.optString("lotteryCardSelf");
			
			info.scoreDayMap = strToMap(json.optString("pointConfig"));
			
			
		} catch (Exception e) {
		}
		
		return info;
	}
	/**
	 * Never returns null, and empty or null input gives an empty map.
	 */
	public static HashMap<Integer, String> strToMap(String pointConfig){
		HashMap<Integer, String> scoreDayMap = new HashMap<Integer, String>();
		try {
			if(!TextUtils.isEmpty(pointConfig)){
				JSONObject json = new JSONObject(pointConfig);
				Iterator<String> keys = json.keys();
				while(keys.hasNext()){
					String key = keys.next();
					String value =  json.getString(key);
					// A key that is not an integer makes parseInt throw. The catch then ends the
					// loop and the entries added so far are returned. Duplicate days cannot occur,
					// because JSON object keys are unique.
					scoreDayMap.put(Integer.parseInt(key), value);
				}
				
			}
			
		} catch (Exception e) {
		}
		return scoreDayMap;
	}
}
