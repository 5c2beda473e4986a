/*
 * Returns the given bean unchanged without reading the json string, and a null bean gives null.
 */
package com.tencent.QQLottery.net.parse;

import com.tencent.cdk.base.JsonParse;
import com.tencent.cdk.model.BaseNetData;

public class BaseNetDatParse extends JsonParse<BaseNetData>{

	@Override
	public BaseNetData parse(BaseNetData bean, String json) {
		if(bean == null) {
			return null;
		}
		return bean;
	}

}
