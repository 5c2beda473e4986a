/*
 * Network result holding a token id and a bargainor id for a recharge, together with its Response.
 */
package com.tencent.QQLottery.model;

import com.tencent.cdk.model.BaseNetData;

public class RechargeTokenInfo extends BaseNetData {
	public String tokenId;
	public String bargainorId;
	public Response response;
}
