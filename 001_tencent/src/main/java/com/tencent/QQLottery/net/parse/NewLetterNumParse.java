/*
 * Fills the passed-in NewLetterNum with the reply code and message and, when the code is "200",
 * with the unread count.
 */
package com.tencent.QQLottery.net.parse;

import com.tencent.QQLottery.model.NewLetterNum;
import com.tencent.QQLottery.model.Response;
import com.tencent.cdk.base.JsonParse;
import com.tencent.cdk.util.L;

import org.json.JSONObject;

/**
 * 通知未读数解析
 */
public class NewLetterNumParse extends JsonParse<NewLetterNum>{

	private String logTag = getClass().getSimpleName();

	@Override
	public NewLetterNum parse(NewLetterNum pt, String jsonArg) {
		// Every exception is caught, so the same object comes back even for malformed JSON.
		try {
			JSONObject json = new JSONObject(jsonArg);
			if (json.has("code")) {
				Response response = new Response();
				response.retCode = json.optString("code");
				response.msg = json.optString("msg");
				pt.response = response;
				
				// A missing "num" becomes "0"; without "code", or with any other code, num keeps
				// its earlier value.
				if(pt.response.retCode.equals("200")){
					if(json.has("num")){
						pt.num = json.optString("num");
					}else{
						pt.num = "0";
					}
				}
			}
		} catch (Exception e) {
			L.d(logTag, "pase jsonArray faile, json = " + jsonArg.toString(), e);
		}
		return pt;
	}

}
