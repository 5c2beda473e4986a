/*
 * Copies the praise response's errCode, msg and retcode into the bean passed in; optString turns
 * any missing key into an empty string.
 */
package com.tencent.QQLottery.topic.parse;

import com.tencent.QQLottery.topic.model.AddPraiseRetBean;
import com.tencent.cdk.base.JsonParse;

import org.json.JSONException;
import org.json.JSONObject;

public class AddPraiseBeanParse extends JsonParse<AddPraiseRetBean> {

	@Override
	public AddPraiseRetBean parse(AddPraiseRetBean bean, String result) {
		try {
			JSONObject json = new JSONObject(result);
			bean.errorCode = json.optString("errCode");
			bean.response.msg = json.optString("msg");
			bean.response.retCode = json.optString("retcode");
			return bean;
		} catch (JSONException e) {

		}
		// Reached only when the text is not valid JSON, so callers get null instead of the bean.
		return null;
	}

}
