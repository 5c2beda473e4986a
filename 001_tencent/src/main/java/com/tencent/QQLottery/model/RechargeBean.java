/*
 * Holds the payment parameters for a recharge and converts them to and from flat JSON that uses
 * the field names as keys. The nested Response travels as its own JSON string under "response".
 * toJson returns an empty string on failure. toObject returns null for empty input and otherwise a
 * bean in which missing keys become empty strings.
 */
package com.tencent.QQLottery.model;

import android.text.TextUtils;

import com.tencent.cdk.model.BaseNetData;

import org.json.JSONObject;

public class RechargeBean extends BaseNetData {

	//参数拼接串
	public String payUrl;
	public String paymentMethod; //充值方式
	public String paymentProvider; //充值类型
	
	public String payNo;
	public String token_id;
	public String bargainor_id;
	public String appId;
	public String timeStamp;
	public String nonceStr;
	public String packageValue;
	public String paySign;
	public String signType;
	public String prepayId;
	
	
	public Response response;
	
	/**
	 * org.json's put with a null value adds no key, so null fields are left out here and come back
	 * from toObject as empty strings rather than null.
	 */
	public String toJson(){
		String result = "";
		try {
			JSONObject object = new JSONObject();
			
			object.put("payUrl", payUrl);
			object.put("paymentMethod", paymentMethod);
			object.put("paymentProvider", paymentProvider);
			object.put("token_id", token_id);
			object.put("bargainor_id", bargainor_id);
			object.put("appId", appId);
			object.put("timeStamp", timeStamp);
			object.put("payNo", payNo);
			object.put("nonceStr", nonceStr);
			object.put("packageValue", packageValue);
			object.put("paySign", paySign);
			object.put("signType", signType);
			object.put("prepayId", prepayId);			
			
			// The key is written only when response is set. A missing key makes toObject's
			// optString return "" and Response.toObject return null, so a null response stays null
			// after a round trip.
			if(response != null){
				object.put("response", response.toJson());
			}
			
			result = object.toString();
		} catch (Exception e) {
		}
		return result;
	}
	
	/**
	 * Returns null only for null or empty input. Any parse failure is swallowed, so malformed JSON
	 * still yields a bean with all fields null.
	 */
	public static RechargeBean toObject(String jsonString){
		RechargeBean result = null;
		if(TextUtils.isEmpty(jsonString)){
			return result;
		}
		result = new RechargeBean();
		try {
        	JSONObject object = new JSONObject(jsonString);
			result.payUrl = object.optString("payUrl");
			result.paymentMethod = object.optString("paymentMethod");
			result.paymentProvider = object.optString("paymentProvider");
			result.token_id = object.optString("token_id");
			result.bargainor_id = object.optString("bargainor_id");
			result.appId = object.optString("appId");
			result.timeStamp = object.optString("timeStamp");
			result.payNo = object.optString("payNo");
			result.nonceStr = object.optString("nonceStr");
			result.packageValue = object.optString("packageValue");
			result.paySign = object.optString("paySign");
			result.signType = object.optString("signType");
			result.prepayId = object.optString("prepayId");
			
			// The response value is the string that Response.toJson produced, so it is parsed a
			// second time by Response.toObject.
			result.response = Response.toObject(object.optString("response"));
        } catch (Exception e) {
        }
		return result;
	}
}
