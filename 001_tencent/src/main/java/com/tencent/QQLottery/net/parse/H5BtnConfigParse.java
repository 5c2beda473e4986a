/*
 * Reads the response code, start and end times, page URL, image and title of an H5 button straight
 * from the root of the raw text. A string that is not a JSON object yields null.
 */
package com.tencent.QQLottery.net.parse;

import com.tencent.QQLottery.model.H5BtnConfig;
import com.tencent.QQLottery.model.Response;
import com.tencent.cdk.base.JsonParse;

import org.json.JSONException;
import org.json.JSONObject;

public class H5BtnConfigParse extends JsonParse<H5BtnConfig> {

	@Override
	public H5BtnConfig parse(H5BtnConfig bean, String json) {
		try {
			JSONObject jobj = new JSONObject(json);
			Response resp = new Response();
			resp.retCode = jobj.optString("responcode");
			bean.response = resp;
			bean.startTime = jobj.optString("startTime");
			bean.endTime = jobj.optString("endTime");
			bean.h5Url = jobj.optString("url");
			bean.imgUrl = jobj.optString("pic");
			bean.h5Title = jobj.optString("title");
		} catch (JSONException e) {
			bean = null;
		}
		return bean;
	}
}
