/*
 * Fills the caller's MyLotyOrderList from a lottery-order JSON response. The return code, message,
 * totals and winnings are read first, then each "list" entry becomes a MyLotyListEntity. A
 * JSONException makes the result null, while a bad pay time only leaves that entry's start_time
 * unset.
 */
package com.tencent.other.common.parse;

import com.tencent.cdk.base.JsonParse;
import com.tencent.other.common.model.MyLotyListEntity;
import com.tencent.other.common.model.MyLotyOrderList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
* @ClassName: MyLotyListParse
* @Description: 我的乐透列表转换
* 
*/
public class MyLotyListParse extends JsonParse<MyLotyOrderList> {

	@Override
	public MyLotyOrderList parse(MyLotyOrderList myLotyOrderList, String data) {
		try {
			JSONObject jsonData = new JSONObject(data);
			//返回码
			myLotyOrderList.retCode = jsonData.optString("retcode");
			myLotyOrderList.msg = jsonData.optString("retmsg");
			//总数量
			myLotyOrderList.total = jsonData.optString("total");
			myLotyOrderList.awardMoney = jsonData.optString("award_money");
			myLotyOrderList.awardNum = jsonData.optString("award_num");
			JSONArray jsonArray = jsonData.optJSONArray("list");
			// With no entries the method returns right away, and list keeps whatever value it had
			// before. Otherwise a new list replaces it.
			if(jsonArray == null || jsonArray.length() == 0){
				return myLotyOrderList;
			}else{
				myLotyOrderList.list = new ArrayList<MyLotyListEntity>();
			}
			
			
			int length = jsonArray.length();
			// One formatter is shared by the whole loop. It shows month, day, hour and minute but
			// no year.
			SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
			for (int i = 0; i < length; i++) {
				MyLotyListEntity listEntity = new MyLotyListEntity();
				JSONObject obj = jsonArray.optJSONObject(i);
				//乐透名
				listEntity.loty_cn_name = obj.optString("loty_name_cn");
				listEntity.loty_name = obj.optString("loty_name");
				listEntity.play_name = obj.optString("play_name");
				//期数
				listEntity.qihao = obj.optString("qihao");
				//投注金额
				listEntity.prices = obj.optString("pay_money");
				//项目编号
				listEntity.project_id = obj.optString("project_id");
				listEntity.project_no = obj.optString("project_no");
				//方案类型
				listEntity.project_type = obj.optString("buy_type");
				listEntity.project_type_card = obj.optString("project_type");
				try {
					// pay_time is in seconds and is multiplied by 1000 for Date; for example,
					// "3600" becomes 3,600,000 ms. A missing or non-numeric value throws here and
					// is ignored.
					long time = Long.parseLong(obj.optString("pay_time"));
					//时间转换
					listEntity.start_time = sdf.format(new Date(time * 1000L));
				} catch (Exception e) {
				}
				// Both the Chinese state text and the raw state code are kept.
				listEntity.zj_state = obj.optString("project_state_cn");	//中奖情况
				listEntity.project_state = obj.optString("project_state");	//中奖情况
				
				myLotyOrderList.list.add(listEntity);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			myLotyOrderList = null;
		}

		return myLotyOrderList;
	}

}
