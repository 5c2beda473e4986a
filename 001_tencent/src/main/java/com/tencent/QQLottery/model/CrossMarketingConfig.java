/*
 * Carries one cross-promotion entry: image, description, lottery id, action and a toShow value,
 * all strings.
 */
package com.tencent.QQLottery.model;

import com.tencent.cdk.model.BaseNetData;

public class CrossMarketingConfig extends BaseNetData {
	public String imgUrl;
	public String desc;
	public String lotyId;
	public String action;

	public String toShow;
}
