/*
 * Fills a caller-supplied BettingResponse from a betting reply. Net_State is set to 3 before
 * parsing. Only when the reply contains "responcode" are the order fields and the payment fields
 * of rechargeBean copied, using optString, which yields an empty string for each absent key. A
 * reply without "responcode" comes back with only Net_State changed. Unparseable text makes the
 * method return null.
 */
package com.tencent.QQLottery.kpc.common.parse;

import com.tencent.QQLottery.model.BettingResponse;
import com.tencent.cdk.base.JsonParse;

import org.json.JSONObject;

public class K3CasinoBettingResponseParse extends JsonParse<BettingResponse> {

    @Override
    public BettingResponse parse(BettingResponse bettingResponse, String json) {
        try {
            // 判断为哪一个接口的返回数据，或者是错误的返回数据
            bettingResponse.Net_State = 3;
            JSONObject object = new JSONObject(json);
            if (object.has("responcode") == true) {
                bettingResponse.retCode = object.optString("responcode");
                bettingResponse.msg = object.optString("msg");
                bettingResponse.project_id = object.optString("projectId");
                bettingResponse.loty_name = object.optString("lotyName");
                bettingResponse.play_name = object.optString("playName");
                bettingResponse.project_no = object.optString("project_no");
                // The reply names differ from the field names here: balance goes to account,
                // project_money to order_money, and payFee to recharge_money.
                bettingResponse.account = object.optString("balance");
                bettingResponse.order_money = object.optString("project_money");
                bettingResponse.recharge_money = object.optString("payFee");

                // 微信充值支付需要的字段
                bettingResponse.rechargeBean.appId = object.optString("appId");
                bettingResponse.rechargeBean.payUrl = object.optString("payUrl");
                bettingResponse.rechargeBean.paymentMethod = object.optString("paymentMethod");
                bettingResponse.rechargeBean.paymentProvider = object.optString("paymentProvider");
                bettingResponse.rechargeBean.token_id = object.optString("token_id");
                bettingResponse.rechargeBean.bargainor_id = object.optString("bargainor_id");
                bettingResponse.rechargeBean.timeStamp = object.optString("timeStamp");
                bettingResponse.rechargeBean.payNo = object.optString("pay_no");
                bettingResponse.rechargeBean.nonceStr = object.optString("nonceStr");
                bettingResponse.rechargeBean.paySign = object.optString("paySign");
                bettingResponse.rechargeBean.signType = object.optString("signType");
                bettingResponse.rechargeBean.packageValue = object.optString("package");
                bettingResponse.rechargeBean.prepayId = object.optString("prepayId");
            }
        } catch (Exception e) {
            bettingResponse = null;
        }
        return bettingResponse;
    }

}
