/*
 * Parses the raw JSON string directly into a VirtualOrderBean: order identifiers, lottery and play
 * names, then the nested rechargeResp. Errors are only printed, and the bean is always returned,
 * possibly partly filled, never null.
 */
package com.tencent.QQLottery.business.parse;

import android.text.TextUtils;

import com.tencent.QQLottery.model.VirtualOrderBean;
import com.tencent.cdk.base.JsonParse;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 虚拟彩票积分订单
 * 
 */
public class VirtualOrderBeanParse extends JsonParse<VirtualOrderBean> {

	@Override
	public VirtualOrderBean parse(VirtualOrderBean t, String jsonstring) {

		try {
			JSONObject jsonObject = new JSONObject(jsonstring);
			t.version = jsonObject.optString("version");
			t.errMsg = jsonObject.optString("errMsg");
			t.projectId = jsonObject.optString("projectId");
			t.projectNo = jsonObject.optString("projectNo");
			t.orderId = jsonObject.optString("orderId");
			t.orderNo = jsonObject.optString("orderNo");
			
			
			t.lotyName = jsonObject.optString("lotyName");
			t.playName = jsonObject.optString("playName");
			t.shareCheck = jsonObject.optString("shareCheck");		

			// The nested object is carried as a string and parsed again. An absent key gives "",
			// which skips this block and leaves rechargeResp as it was.
			String rechargeResp = jsonObject.optString("rechargeResp");

			if (!TextUtils.isEmpty(rechargeResp)) {
				JSONObject jobj = new JSONObject(rechargeResp);
				t.rechargeResp.version = jobj.optString("version");
				t.rechargeResp.url = jobj.optString("url");
				if (!TextUtils.isEmpty(jobj.optString("parameter"))) {
					// parameter is itself a string holding a JSON array. Each element is stored by
					// toString, so a number 5 becomes "5".
					JSONArray array = new JSONArray(jobj.optString("parameter"));

					// Cleared before adding, so entries from an earlier parse into the same bean
					// do not accumulate.
					t.rechargeResp.parameter.clear();

					for (int i = 0; i < array.length(); i++) {
						t.rechargeResp.parameter.add(array.get(i).toString());
					}

				}
				t.rechargeResp.errMsg = jobj.optString("errMsg");
				t.rechargeResp.paymentMethod = jobj.optString("paymentMethod");
				t.rechargeResp.paymentProvider = jobj.optString("paymentProvider");
				t.rechargeResp.rechargeId = jobj.optString("rechargeId");

			}

		} catch (Exception e) {
			// Only printed, so no parse error reaches the caller.
			e.printStackTrace();
		}
		return t;
	}
}
