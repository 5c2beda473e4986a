/*
 * Builds a page of in-site letters from a JSON response. Letters are read only when "code" equals
 * "200" and "count" is an integer. The total page count is computed at 10 letters per page, and
 * letters 90 or more days old are left out. Any exception, including a non-numeric "valid" time,
 * makes the result null.
 */
package com.tencent.other.common.parse;

import android.text.TextUtils;

import com.tencent.QQLottery.model.Page;
import com.tencent.QQLottery.model.Response;
import com.tencent.QQLottery.util.Utils;
import com.tencent.cdk.base.JsonParse;
import com.tencent.cdk.util.L;
import com.tencent.other.common.model.StationLetter;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *  站内信列表，JSON字符串转换
 * */
public class StationLetterListParse extends JsonParse<Page<StationLetter>> {

	private String logTag = this.getClass().getSimpleName();

	@Override
	public Page<StationLetter> parse(Page<StationLetter> page, String data) {
		Page<StationLetter> myBetting = new Page<StationLetter>();

		try {
			JSONObject jsonData = new JSONObject(data);
			// 解析status
			
			if(jsonData.has("code")){
				Response res = new Response();
				res.retCode = jsonData.optString("code");
				res.msg = jsonData.optString("retmsg");
				
				myBetting.response = res;
				// A missing "code" leaves response null. Any code other than "200" leaves the page
				// with only its status and no items.
				if(myBetting.response.retCode.equals("200")){
					// 解析数量
					String count;
					if(jsonData.has("count")){
						count = jsonData.optString("count");
					}else{
						count = "";
					}
					
					if(Utils.checkIsInteger(count)){
						int resultcount = Integer.valueOf(count);
						// 设置总页数
						// 完成总页数的计算
						int pagecount = resultcount / 10;
						myBetting.setTotalpage(
								String.valueOf( ((double) resultcount / 10.0 > pagecount) ? pagecount + 1 : pagecount) );
						// 设置结果数量
						myBetting.setResultcount(count);
						
						if(jsonData.has("data_list")){
							JSONArray jsonArray = jsonData.optJSONArray("data_list");
						
							if(jsonArray != null){
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject obj = jsonArray.getJSONObject(i);
									StationLetter investDetailsBeen = new StationLetter();
									investDetailsBeen.letterTitle = obj.optString("title");
									investDetailsBeen.letterUpdateTime = obj.optString("valid");
									investDetailsBeen.letterCon= obj.optString("msg");
									investDetailsBeen.letterId= obj.optString("mid");
									investDetailsBeen.readState= obj.optString("ustat");
									
									// "valid" is read as seconds since the epoch, converted to
									// milliseconds and subtracted from the current time.
									String letterUpdateTime = investDetailsBeen.letterUpdateTime;
									boolean isOverdue = false;
									
									// 超过90天的站内信不显示
									if(!TextUtils.isEmpty(letterUpdateTime)){
										long a = Long.parseLong(letterUpdateTime);
										long b = System.currentTimeMillis() - a * 1000L;
										// The limit 60*60*24*90*1000L is 7,776,000,000 ms, or 90
										// days. The int product 7,776,000 is widened to long
										// before the final multiply, so it does not overflow.
										if(b - (60*60*24*90*1000L)>=0){
											isOverdue = true;
										}
									}
									
									if(!isOverdue){
										myBetting.addItem(investDetailsBeen);
									}
								}
							}
						}
					}
				}
			}

		} catch (Exception e) {
			myBetting = null;
			L.e(logTag, "parse json faile , json = " + data.toString(), e);
			
		}
		
		return myBetting;
	}
}
