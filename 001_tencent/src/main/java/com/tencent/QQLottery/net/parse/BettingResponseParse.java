/*
 * Fills a betting result from the response's already-parsed data object. On success it copies the
 * project details and payment parameters. For retCode "-3000" it copies the balance, project
 * amount and pay fee instead.
 */
package com.tencent.QQLottery.net.parse;

import com.tencent.QQLottery.model.BettingResponse;
import com.tencent.cdk.base.JsonParse;

public class BettingResponseParse extends JsonParse<BettingResponse> {

	@Override
	public BettingResponse parse(BettingResponse bean, String json) {
		// Net_State is set to 3 before any branch, so it holds for every outcome, including when
		// neither branch applies.
		bean.Net_State = 3;
        if (bean.isOkAppendData()) {
        	bean.project_id = bean.dataJSON.optString("projectId");
        	bean.project_no = bean.dataJSON.optString("projectNo");
        	bean.loty_name = bean.dataJSON.optString("lotyName");
        	bean.play_name = bean.dataJSON.optString("playName");
        	bean.orderId = bean.dataJSON.optString("orderId");
        	// The payment fields go into the bean's rechargeBean, which must already exist or this
        	// step throws.
        	bean.rechargeBean.payUrl = bean.dataJSON.optString("url");
        	bean.rechargeBean.token_id = bean.dataJSON.optString("tokenId");
        	bean.rechargeBean.appId = bean.dataJSON.optString("appId");
        	bean.rechargeBean.nonceStr = bean.dataJSON.optString("nonceStr");
        	bean.rechargeBean.packageValue = bean.dataJSON.optString("package");
        	bean.rechargeBean.paySign = bean.dataJSON.optString("paySign");
        	bean.rechargeBean.prepayId = bean.dataJSON.optString("prepayId");
        	bean.rechargeBean.signType = bean.dataJSON.optString("signType");
        	bean.rechargeBean.timeStamp = bean.dataJSON.optString("timeStamp");
        	bean.rechargeBean.payNo = bean.dataJSON.optString("payNo");
            bean.rechargeBean.bargainor_id = bean.dataJSON.optString("spId");
            bean.rechargeBean.paymentMethod = bean.dataJSON.optString("paymentMethod");
            bean.rechargeBean.paymentProvider = bean.dataJSON.optString("paymentProvider");
		} else if("-3000".equalsIgnoreCase(bean.retCode) && bean.dataJSON != null) {
			bean.account = bean.dataJSON.optString("balance");
			bean.order_money = bean.dataJSON.optString("projectMoney");
			bean.recharge_money = bean.dataJSON.optString("payFee");
		}
        return bean;
	}

}
