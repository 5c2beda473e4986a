/*
 * Saves the response's data object as a JSON string under the "crossMarketingConfig" local-data
 * key, using AppData.context. When the response is not a usable success, an empty string is saved,
 * replacing any earlier value.
 */
package com.tencent.QQLottery.net.parse;

import com.tencent.QQLottery.model.CrossMarketingConfig;
import com.tencent.QQLottery.util.AppData;
import com.tencent.cdk.base.JsonParse;
import com.tencent.cdk.util.SharedPreferencesTools;

public class CrossMarketingConfigParse extends JsonParse<CrossMarketingConfig> {

	@Override
	public CrossMarketingConfig parse(CrossMarketingConfig bean, String json) {
		String jsonData = "";
		if(bean.isOkAppendData()) {
			jsonData = bean.dataJSON.toString();
		}
		SharedPreferencesTools.saveLocalData("crossMarketingConfig", jsonData, AppData.context);
		return bean;
	}

}
