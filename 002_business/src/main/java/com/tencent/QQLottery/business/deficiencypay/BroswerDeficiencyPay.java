/*
 * A DeficiencyPay for browser use whose prepay-id request does nothing, so no prepay step is
 * started from here.
 */
package com.tencent.QQLottery.business.deficiencypay;

import android.content.Context;

/**
 * 浏览器中使用的钱不够支付
 */
public class BroswerDeficiencyPay extends DeficiencyPay {

	public BroswerDeficiencyPay(Context context, String aType) {
		super(context, aType);
	}

	@Override
	public void getprepayId(String paytype) {
		
	}

}
