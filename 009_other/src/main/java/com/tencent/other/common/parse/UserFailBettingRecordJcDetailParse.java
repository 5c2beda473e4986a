/*
 * Reads a bet scheme's match details into the caller's LotyScheme. A "responcode" other than "0"
 * stores the status and stops. Otherwise each group in "data" supplies a play name and a "match"
 * array, and each match becomes a LotyJczqInfo appended to duizhendata. A JSONException, or a
 * group without "match", makes the result null.
 */
package com.tencent.other.common.parse;

import com.tencent.QQLottery.model.Response;
import com.tencent.QQLottery.util.Utils;
import com.tencent.cdk.base.JsonParse;
import com.tencent.cdk.util.L;
import com.tencent.other.common.model.LotyJczqInfo;
import com.tencent.other.common.model.LotyScheme;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserFailBettingRecordJcDetailParse extends JsonParse<LotyScheme> {

	@Override
	public LotyScheme parse(LotyScheme myshareOrder, String data) {
		try {
			JSONObject jsonData = new JSONObject(data);
			L.d("UserFailBettingRecordJcDetailParse","jsonString:"+data);
			// A missing responcode yields "", which also differs from "0", so it takes the
			// status-only path.
			if(!"0".equals(jsonData.optString("responcode"))){
				Response res = new Response();
				res.retCode = jsonData.optString("responcode");
				res.msg = jsonData.optString("msg");
				myshareOrder.response = res;
				return myshareOrder;
			}
			
			JSONArray jsonArray = jsonData.optJSONArray("data");
			
			JSONArray jsonArrayItem;
			JSONObject objItem;
			if (jsonArray != null) {
				for (int groupIndex = 0; groupIndex < jsonArray.length(); groupIndex++) {
					objItem = jsonArray.getJSONObject(groupIndex);
					
					jsonArrayItem = objItem.optJSONArray("match");
					// play_name is overwritten by every group. Each group's matches are read with
					// that group's value, and after the loop it holds the last group's value.
					myshareOrder.play_name=objItem.optString("playName");
					String lotyName = objItem.optString("lotyName");
					if(jsonArrayItem == null)
						return null;
					for (int index = 0; index < jsonArrayItem.length(); index++) {
						JSONObject dataObj = jsonArrayItem.getJSONObject(index);
						LotyJczqInfo lotyJczqInfo = new LotyJczqInfo();
						lotyJczqInfo.v_team = dataObj.optString("vTeam");
						lotyJczqInfo.h_team = dataObj.optString("hTeam");
						lotyJczqInfo.changci = dataObj.optString("changci");
						lotyJczqInfo.game_date = dataObj.optString("gameDate");
						lotyJczqInfo.rq = dataObj.optString("rq");
						// For "bd" the game number is changci as is. For other lottery names it is
						// the two characters before the last one in the formatted gameTime,
						// followed by changci.
						if("bd".equalsIgnoreCase(lotyName)){
							lotyJczqInfo.game_no=lotyJczqInfo.changci;
						}else{
							String gameTime = Utils.getDateTime(dataObj.optString("gameTime"));
							lotyJczqInfo.game_no =gameTime.substring(gameTime.length()-3, gameTime.length()-1)+lotyJczqInfo.changci;
						}
						// The f_hhgg and b_hhgg plays carry several selections per match, each
						// with its own play name and odds, so they fill codeList. Other plays
						// store a single code text.
						if(myshareOrder.play_name.equalsIgnoreCase("f_hhgg") || myshareOrder.play_name.equalsIgnoreCase("b_hhgg")){
							JSONArray codeArray = dataObj.optJSONArray("code");
							for(int j=0;codeArray != null && j<codeArray.length();j++){
								JSONObject codeObj = codeArray.getJSONObject(j);
								LotyJczqInfo.CodeBean info = lotyJczqInfo.new CodeBean();
								info.item_Con=codeObj.optString("contentZh");
								info.item_PlayName=codeObj.optString("play_name");
								info.item_float=codeObj.optString("float");
								lotyJczqInfo.codeList.add(info);
							}
							
						}else{
							lotyJczqInfo.code = dataObj.optString("contentZh");
						}
						
						// Only the g_gj play reads an sp value.
						if(myshareOrder.play_name.equalsIgnoreCase("g_gj")){
							lotyJczqInfo.sp = dataObj.optString("sp");
						}
						myshareOrder.duizhendata.add(lotyJczqInfo);
					}
				}
			}
		}catch (JSONException e) {
			myshareOrder = null;
		}
		return myshareOrder;
	}
}
