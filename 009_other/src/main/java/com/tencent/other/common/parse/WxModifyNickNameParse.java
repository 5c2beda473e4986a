/*
 * Fills the passed-in result with a Response holding responcode and msg. On code "0" it also sets
 * resultCode, and sets state from the same msg field.
 */
package com.tencent.other.common.parse;

import com.tencent.QQLottery.model.Response;
import com.tencent.cdk.base.JsonParse;
import com.tencent.other.common.model.WxModifyNickNameResult;

import org.json.JSONObject;

public class WxModifyNickNameParse extends JsonParse<WxModifyNickNameResult> {

	@Override
	public WxModifyNickNameResult parse(WxModifyNickNameResult t, String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			
			String responcode = jsonObject.optString("responcode");
			
			Response resp = new Response();
			resp.retCode = jsonObject.optString("responcode");
			resp.msg = jsonObject.optString("msg");
			t.response = resp;
			if (responcode.equalsIgnoreCase("0")) {
				t.resultCode = jsonObject.optString("resultCode");
				t.state = jsonObject.optString("msg");
			}
		} catch (Exception e) {
			// When parsing fails before a response is attached, an empty Response is set so that
			// the field is not left null.
			if (t != null && t.response == null) {
				t.response = new Response();
			}
		}
		return t;
	}

}
