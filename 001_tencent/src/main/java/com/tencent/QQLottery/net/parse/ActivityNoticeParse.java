/*
 * Reads the nested "actNotice" object from the raw response text and copies its fields onto the
 * bean passed in. The same bean is returned whether or not parsing succeeds.
 */
package com.tencent.QQLottery.net.parse;

import com.tencent.QQLottery.model.ActivityNotice;
import com.tencent.QQLottery.model.Response;
import com.tencent.cdk.base.JsonParse;

import org.json.JSONObject;

public class ActivityNoticeParse extends JsonParse<ActivityNotice> {

	@Override
	public ActivityNotice parse(ActivityNotice bean, String json) {
		try {
			JSONObject jsonObj = new JSONObject(json);
			jsonObj = jsonObj.optJSONObject("actNotice");
			// Without an "actNotice" object the bean comes back untouched. A malformed string is
			// caught below with the same result, though fields already copied stay set.
			if (jsonObj != null) {
				Response resp = new Response();
				resp.retCode = jsonObj.optString("responcode");
				bean.response = resp;
				bean.betmid = jsonObj.optString("betmid");
				bean.id = jsonObj.optString("id");
				bean.type = jsonObj.optString("type");
				bean.content = jsonObj.optString("content");
				bean.title = jsonObj.optString("title");
				bean.con = jsonObj.optString("to");
				bean.playName = jsonObj.optString("playname");
				bean.imgUrl = jsonObj.optString("imgurl");
				bean.party_id = jsonObj.optString("party_id");
			}
		} catch (Exception e) {

		}
		return bean;
	}
}
