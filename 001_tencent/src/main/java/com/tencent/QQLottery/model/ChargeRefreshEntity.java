/*
 * Holds the retcode of a charge refresh result as a string.
 */
package com.tencent.QQLottery.model;

import com.tencent.cdk.model.BaseNetData;

public class ChargeRefreshEntity extends BaseNetData {

	public String retcode; // 0为成功
	
}
