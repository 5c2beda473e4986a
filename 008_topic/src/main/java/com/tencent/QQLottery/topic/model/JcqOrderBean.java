/*
 * Order reply holder whose only own field is the deal number.
 */
package com.tencent.QQLottery.topic.model;

import com.tencent.cdk.model.BaseNetData;

/**
 * 竞猜圈下单结果
 */
public class JcqOrderBean extends BaseNetData {
	public String dealNo;
}
