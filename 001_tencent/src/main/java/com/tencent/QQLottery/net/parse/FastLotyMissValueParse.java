/*
 * On a usable success, stores the whole data object as the bean's missValue; otherwise the bean is
 * returned untouched.
 */
package com.tencent.QQLottery.net.parse;

import com.tencent.QQLottery.model.FastLotyPeroidInfo;
import com.tencent.cdk.base.JsonParse;

public class FastLotyMissValueParse extends JsonParse<FastLotyPeroidInfo> {

	@Override
	public FastLotyPeroidInfo parse(FastLotyPeroidInfo bean, String json) {
		if (bean.isOkAppendData()) {
			bean.missValue = bean.dataJSON;
		}
		return bean;
	}

}
