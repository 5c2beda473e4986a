/*
 * Reads only dealNo from the response data into t when isOkAppendData() passes; a missing key
 * gives an empty string.
 */
package com.tencent.QQLottery.topic.parse;

import com.tencent.QQLottery.topic.model.JcqOrderBean;
import com.tencent.cdk.base.JsonParse;

public class JcqOrderBeanParse extends JsonParse<JcqOrderBean> {

	@Override
	public JcqOrderBean parse(JcqOrderBean t, String source) {
		try {
			if (t.isOkAppendData()) {

                t.dealNo = t.dataJSON.optString("dealNo");

			}
		} catch (Exception e) {
			e.printStackTrace();

		}
		return t;
	}

}
