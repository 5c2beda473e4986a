/*
 * Provides two ways to fill a FastLotyPeroidInfo with the current draw period. parse reads fields
 * from the root of the raw text, while parse_new reads differently named fields from the bean's
 * already-parsed data object. Both default trackNum to 1 and return null when an exception is
 * caught.
 */
package com.tencent.QQLottery.net.parse;

import com.tencent.QQLottery.model.FastLotyPeroidInfo;
import com.tencent.QQLottery.model.Response;
import com.tencent.cdk.base.JsonParse;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.util.L;

import org.json.JSONException;
import org.json.JSONObject;

public class FastLotyPeroidInfoParse extends JsonParse<FastLotyPeroidInfo> {

	@Override
	public FastLotyPeroidInfo parse(FastLotyPeroidInfo bean, String json) {
		try {
			L.d("FastLotyPeroidInfoParse", "FastLotyPeroidInfoParse:" + json);
			JSONObject jsonObject = new JSONObject(json);
			// A top-level "responcode" marks an error-style reply, so only the response is filled
			// and no period fields are read.
			if(jsonObject.has("responcode")){
				Response response = new Response();
				response.retCode = jsonObject.optString("responcode");
				response.msg = jsonObject.optString("msg");
				bean.response = response;
			}else {
				bean.qihao_id = jsonObject.optString("qihao_id");
				bean.qihao = jsonObject.optString("qihao");
				bean.deadLine = jsonObject.optString("endselltime");
				bean.curSysTime = jsonObject.optString("curtime");
				bean.getMissTime = jsonObject.optString("updatetime");
				bean.isPreSell = jsonObject.optString("isPreSell");
				
				// trackNum falls back to 1 when Tools.checkStringValid rejects the value or it
				// fails to parse. So "abc" gives 1, and "5" gives 5.
				String trackNumStr = "1";
				if(Tools.checkStringValid(jsonObject.optString("track_num"))) {
					trackNumStr = jsonObject.optString("track_num");
				}
				try {
					bean.trackNum = Integer.parseInt(trackNumStr);
				} catch(Exception e) {
					bean.trackNum = 1;
				}
				
				bean.official_endtime = jsonObject.optString("officialEndTime");
				
				// kjList is assigned only when "kjlist" is present and non-empty as a string, so
				// otherwise it keeps its previous value.
				if (jsonObject.has("kjlist") && jsonObject.optString("kjlist").length() > 0) {
					bean.kjList = jsonObject.optJSONArray("kjlist");
				}
			}
		} catch (JSONException e) {
			L.e("FastLotyPeroidInfoParse", "parse faile", e);
			bean = null;
		}
		return bean;
	}

	public FastLotyPeroidInfo parse_new(FastLotyPeroidInfo bean, String json) {
		try {
			if(bean.isOkAppendData()) {
				JSONObject jsonObject = bean.dataJSON;
				bean.lotteryName = jsonObject.optString("lotteryName");
				bean.lotteryType = jsonObject.optString("lotteryType");
				
				// 期号ID，期号
				bean.qihao_id = jsonObject.optString("issueId");
				bean.qihao = jsonObject.optString("issueNo");
				
				// 截止时间，当前时间
				bean.deadLine = jsonObject.optString("sellEndTime");
				bean.curSysTime = jsonObject.optString("curtime");
				bean.getMissTime = jsonObject.optString("updatetime");
				// 当前期是否是预售期
				bean.isPreSell = jsonObject.optString("isPreSell");
				
				// The current time is taken from the bean's serverTime rather than from the json.
				bean.curSysTime = bean.serverTime + "";
				// 当天期数序号
				bean.getMissTime = jsonObject.optString("issueIndexOfDay");
				// 当前期是否是预售期
				bean.isPreSell = jsonObject.optString("isPreSell");
				// 官方停售时间
				bean.official_endtime = jsonObject.optString("officialEndTime");
				
				String trackNumStr = "1";
				if(Tools.checkStringValid(jsonObject.optString("trackNum"))) {
					trackNumStr = jsonObject.optString("trackNum");
				}
				try {
					bean.trackNum = Integer.parseInt(trackNumStr);
				} catch(Exception e) {
					bean.trackNum = 1;
				}
				
				// Unlike parse, this method always assigns kjList, which becomes null when
				// "kaiJiang" is missing.
				bean.kjList = jsonObject.optJSONArray("kaiJiang");
			}
		} catch(Exception e) {
			L.e("FastLotyPeroidInfoParse", "parse faile", e);
			bean = null;
		}
		return bean;
		
	}
}
