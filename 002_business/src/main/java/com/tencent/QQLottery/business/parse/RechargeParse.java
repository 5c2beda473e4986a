/*
 * Builds a RechargeBean from a flat JSON payment response. retCode and errMsg go into a new
 * Response, and every other payment field is copied as a string. Invalid JSON makes the method
 * return null, so callers must check for null.
 */
package com.tencent.QQLottery.business.parse;

import com.tencent.QQLottery.model.RechargeBean;
import com.tencent.QQLottery.model.Response;
import com.tencent.cdk.base.JsonParse;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeParse extends JsonParse<RechargeBean> {

	@Override
	public RechargeBean parse(RechargeBean t, String jsonstring) {
		try {
			JSONObject jsonObject = new JSONObject(jsonstring);
			// A fresh Response is attached on each parse, replacing any Response the bean held
			// before.
			Response rep = new Response();
			rep.retCode = jsonObject.optString("retCode");
			rep.msg = jsonObject.optString("errMsg");
			t.response = rep;

			// optString yields "" for absent keys, so missing payment fields become empty strings
			// rather than null.
			t.appId = jsonObject.optString("appId");
			t.payUrl = jsonObject.optString("payUrl");
			t.paymentMethod = jsonObject.optString("paymentMethod");
			t.paymentProvider = jsonObject.optString("paymentProvider");
			t.token_id = jsonObject.optString("token_id");
			t.bargainor_id = jsonObject.optString("bargainor_id");
			t.timeStamp = jsonObject.optString("timeStamp");
			t.payNo = jsonObject.optString("payNo");
			t.nonceStr = jsonObject.optString("nonceStr");
			t.paySign = jsonObject.optString("paySign");
			t.signType = jsonObject.optString("signType");
			t.packageValue = jsonObject.optString("packageValue");
			t.prepayId = jsonObject.optString("prepayId");

		} catch (JSONException e) {
			t = null;
		}
		return t;
	}
}
