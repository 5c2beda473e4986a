/*
 * Reads a JSON response string and copies its retcode into the caller-supplied
 * ChargeRefreshEntity, then returns that same object.
 */
package com.tencent.QQLottery.business.parse;

import com.tencent.QQLottery.model.ChargeRefreshEntity;
import com.tencent.cdk.base.JsonParse;
import com.tencent.cdk.util.L;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 同步平台返回数据
 * 
 */
public class ChargeRefreshParse extends JsonParse<ChargeRefreshEntity> {

	private String tag = getClass().getSimpleName();

	@Override
	public ChargeRefreshEntity parse(ChargeRefreshEntity t, String jsonstring) {
		try {
			JSONObject jobj = new JSONObject(jsonstring);
			// The has check keeps any earlier retcode when the key is absent. On malformed JSON
			// the error is logged and the entity comes back unchanged.
			if (jobj.has("retcode")) {
				t.retcode = jobj.optString("retcode");
			}
		} catch (JSONException e) {
			L.e(tag, "parse json faile , json = " + jsonstring.toString(), e);
		}

		return t;
	}
}
