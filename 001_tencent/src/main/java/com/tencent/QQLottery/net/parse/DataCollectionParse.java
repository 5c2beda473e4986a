/*
 * Returns the bean exactly as received; the json string is never read.
 */
package com.tencent.QQLottery.net.parse;

import com.tencent.cdk.base.JsonParse;
import com.tencent.cdk.model.BaseNetData;

public class DataCollectionParse extends JsonParse<BaseNetData> {

	@Override
	public BaseNetData parse(BaseNetData bean, String json) {
		return bean;
	}
}
