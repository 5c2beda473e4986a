/*
 * Writes "responcode" and "msg" into the passed-in Response when the key exists and leaves it
 * unchanged when it doesn't; if parsing throws, null is returned instead.
 */
package com.tencent.QQLottery.net.parse;

import com.tencent.QQLottery.model.Response;
import com.tencent.cdk.base.JsonParse;

import org.json.JSONObject;

/**
 * 
 * @describe 基本request解析
 */
public class ResponseParse extends JsonParse<Response> {

	@Override
	public Response parse(Response pt, String jsonArg) {
		try {
			JSONObject object = new JSONObject(jsonArg);
			if (object.has("responcode")) {
				pt.retCode = object.optString("responcode");
				pt.msg = object.optString("msg");
			}
		} catch (Exception e) {
			pt = null;
		}
		return pt;
	}
}
