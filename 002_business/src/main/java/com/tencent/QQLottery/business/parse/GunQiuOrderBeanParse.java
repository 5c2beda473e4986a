/*
 * Copies order fields into a GunQiuOrderBean from the bean's own dataJSON, then decodes the nested
 * rechargeResp string into the bean's rechargeResp object. The jsonstring argument is never read,
 * so the bean must already carry its dataJSON. Any exception is printed, and the bean is returned
 * with whatever was filled before it.
 */
package com.tencent.QQLottery.business.parse;

import android.text.TextUtils;

import com.tencent.QQLottery.model.GunQiuOrderBean;
import com.tencent.cdk.base.JsonParse;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 虚拟滚球积分订单
 * 
 */
public class GunQiuOrderBeanParse extends JsonParse<GunQiuOrderBean> {

	@Override
	public GunQiuOrderBean parse(GunQiuOrderBean t, String jsonstring) {

		try {
			// Fields are copied only when isOkAppendData() reports true; otherwise the bean is
			// returned without these values set.
			if (t.isOkAppendData()) {
				t.version = t.dataJSON.optString("version");
				t.errMsg = t.dataJSON.optString("errMsg");
				t.projectId = t.dataJSON.optString("projectId");
				t.projectNo = t.dataJSON.optString("projectNo");
				t.orderId = t.dataJSON.optString("orderId");
				t.orderNo = t.dataJSON.optString("orderNo");
				t.jifen = t.dataJSON.optString("jifen");
				t.payOdd = t.dataJSON.optString("payOdd");

				// rechargeResp arrives as a JSON string and is parsed a second time. optString
				// gives "" when the key is absent, which skips the whole nested block.
				String rechargeResp = t.dataJSON.optString("rechargeResp");

				if (!TextUtils.isEmpty(rechargeResp)) {
					JSONObject jobj = new JSONObject(rechargeResp);

					t.rechargeResp.version = jobj.optString("version");

					t.rechargeResp.url = jobj.optString("url");
					if (!TextUtils.isEmpty(jobj.optString("parameter"))) {
						JSONArray array = new JSONArray(jobj.optString("parameter"));

						// Clearing first means the list holds only this response's entries: an
						// array of three values yields exactly three strings.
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
			}

		} catch (Exception e) {
			// A malformed nested string stops copying midway. Fields set before it stay, and the
			// bean is still returned.
			e.printStackTrace();
		}
		return t;
	}
}
