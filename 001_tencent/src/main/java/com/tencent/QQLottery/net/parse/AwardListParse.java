/*
 * Parses retcode and retmsg from the raw response text. When the code is "0", it appends award
 * entries read from the "data" object to the result's list.
 */
package com.tencent.QQLottery.net.parse;

import com.tencent.QQLottery.model.AwardInfo;
import com.tencent.QQLottery.model.AwardList;
import com.tencent.cdk.base.JsonParse;
import com.tencent.cdk.util.L;

import org.json.JSONException;
import org.json.JSONObject;

public class AwardListParse extends JsonParse<AwardList>{

	@Override
	public AwardList parse(AwardList result, String json) {
        try {
        	L.d("AwardListParse", "AwardListParse : " + json);
        	JSONObject root = new JSONObject(json);
        	result.retCode = root.optString("retcode");
        	result.retMsg = root.optString("retmsg");
        	if (result.retCode.equalsIgnoreCase("0")) {
        		JSONObject data = root.getJSONObject("data");
        		if (data != null) {
        			// Entries are keyed by the strings "1" to "30". A missing key, or a missing
        			// "data" object, throws JSONException. The catch then sets retMsg to the raw
        			// json and keeps any entries already added.
        			int size = 1;
        			while(size <= 30) {
        				JSONObject item = data.getJSONObject(""+(size));
        				AwardInfo info = new AwardInfo();
        				info.uid = item.optString("uid");
        				info.playName = item.optString("playname");
        				info.prize = item.optString("prize");
        				info.userName = item.optString("name");
        				info.zjTime = item.optString("zjtime");
        				result.list.add(info);
        				size++;
        			}
        		}
        	}
        } catch (JSONException e) {
            result.retMsg = json;
        }
        return result;
	}

}
