/*
 * Reads rechargeMoney and partyPrize from JSON into a RechargeParty, storing the status from the
 * "responcode" key and msg in a new Response. Any exception makes the method return null instead
 * of a partly filled object.
 */
package com.tencent.QQLottery.business.parse;

import com.tencent.QQLottery.model.RechargeParty;
import com.tencent.QQLottery.model.Response;
import com.tencent.cdk.base.JsonParse;

import org.json.JSONObject;

/**
 * 
 * 充值派赠解析
 * 
 */
public class RechargePatyParse extends JsonParse<RechargeParty> {

	@Override
	public RechargeParty parse(RechargeParty t, String jsonstring) {

		try {
			JSONObject jsonObject = new JSONObject(jsonstring);

			Response rep = new Response();
			rep.retCode = jsonObject.optString("responcode");
			rep.msg = jsonObject.optString("msg");
			t.response = rep;

			t.rechargeMoney = jsonObject.optString("rechargeMoney");
			t.partyPrize = jsonObject.optString("partyPrize");

		} catch (Exception e) {
			t = null;
		}
		return t;
	}
}
