/*
 * Data for a recharge rebate event: the recharge amount, the prize text and a Response that is
 * created up front.
 */
package com.tencent.QQLottery.model;

import com.tencent.cdk.model.BaseNetData;

/**
 * 充值返利活动
 *
 */
public class RechargeParty extends BaseNetData{
	public String rechargeMoney;
	public String partyPrize;
	public Response response = new Response();
}
