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
        	JSONObject obj0 = new JSONObject(json);
        	result.retCode = obj0.optString("retcode");
        	result.retMsg = obj0.optString("retmsg");
        	if (result.retCode.equalsIgnoreCase("0")) {
        		JSONObject obj = obj0.getJSONObject("data");
        		if (obj != null) {
        			int size = 1;
        			// Keys "1" through "30" under data are all required. A missing one throws,
        			// keeping the entries already added and replacing retMsg with the raw json.
        			while(size <= 30) {
        				JSONObject obj1 = obj.getJSONObject(""+(size));
        				AwardInfo info = new AwardInfo();
        				info.uid = obj1.optString("uid");
        				info.playName = obj1.optString("playname");
        				info.prize = obj1.optString("prize");
        				info.userName = obj1.optString("name");
        				info.zjTime = obj1.optString("zjtime");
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
