/*
 * Builds a fresh WithDrawalResponse from the JSON only when the body has a responcode key, copying
 * the code, message and three time strings. Otherwise, and on any parse failure, which is only
 * logged, the passed-in object is returned unchanged, even if it is null.
 */
package com.tencent.other.common.parse;

import com.tencent.cdk.base.JsonParse;
import com.tencent.cdk.util.L;
import com.tencent.other.common.model.WithDrawalResponse;

import org.json.JSONObject;

public class WithDrawalResponseParse extends JsonParse<WithDrawalResponse> {
	private String logTag = getClass().getSimpleName();

	@Override
	public WithDrawalResponse parse(WithDrawalResponse t, String json) {
		try {

			JSONObject jsonObject = new JSONObject(json);
			// Presence of the key decides this, not its value, so an error code still produces a
			// new response.
			if(jsonObject.has("responcode")){
				WithDrawalResponse resp = new WithDrawalResponse();
				resp.retCode = jsonObject.optString("responcode");
				resp.msg = jsonObject.optString("msg");
				resp.serverTime = jsonObject.optString("serverTime");
				resp.bankCheckTime = jsonObject.optString("bankCheckTime");
				resp.sucTime = jsonObject.optString("sucTime");
				t = resp;
			}
		} catch (Exception e) {
			L.d(logTag, "pase jsonArray faile, json = " + json.toString(), e);
		}
		return t;
	}
}
