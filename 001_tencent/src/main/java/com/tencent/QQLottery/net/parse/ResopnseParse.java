/*
 * Parses a basic reply into a new Response holding "responcode" and "msg". When that key is absent
 * or the text is not JSON, the passed-in Response is returned unchanged.
 */
package com.tencent.QQLottery.net.parse;

import com.tencent.QQLottery.model.Response;
import com.tencent.cdk.base.JsonParse;
import com.tencent.cdk.util.L;

import org.json.JSONObject;

public class ResopnseParse extends JsonParse<Response> {
	private String logTag = getClass().getSimpleName();

	@Override
	public Response parse(Response pt, String jsonArg) {
		try {
			JSONObject json = new JSONObject(jsonArg);
			if (json.has("responcode")) {
				pt = new Response();
				pt.retCode = json.optString("responcode");
				pt.msg = json.optString("msg");
			}
		} catch (Exception e) {
			L.d(logTag, "pase jsonArray faile, json = " + jsonArg.toString(), e);
		}
		return pt;
	}

}
