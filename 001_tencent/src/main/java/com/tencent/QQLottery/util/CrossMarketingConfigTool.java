/*
 * Reads cross-marketing settings from a JSON string. parse returns the "crossMarketing" array
 * entry whose lotyIDs equals the target, ignoring case. getDataVer returns the "dataVer" field of
 * the copy saved under "crossMarketingConfig" in SharedPreferences. Both swallow exceptions: parse
 * then returns null, and getDataVer returns "".
 */
package com.tencent.QQLottery.util;

import android.content.Context;

import com.tencent.QQLottery.model.CrossMarketingConfig;
import com.tencent.cdk.util.SharedPreferencesTools;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 交叉营销配置数据解析
 */
public class CrossMarketingConfigTool {
	public static CrossMarketingConfig parse(String configData, String targetLotyId) {
		try {
			JSONObject configJSON = new JSONObject(configData);
			CrossMarketingConfig crossMarketingConfig = new CrossMarketingConfig();
			JSONArray crossMarketingArray = configJSON.optJSONArray("crossMarketing");
			if (crossMarketingArray != null && crossMarketingArray.length() > 0) {
				// lotyId is overwritten on each entry, so with no match the result keeps only the
				// last entry's lotyIDs; the loop stops at the first match.
				for (int i = 0; i < crossMarketingArray.length(); i++) {
					JSONObject cc = crossMarketingArray.getJSONObject(i);
					crossMarketingConfig.lotyId = cc.optString("lotyIDs");
					if (targetLotyId.equalsIgnoreCase(crossMarketingConfig.lotyId)) {
						crossMarketingConfig.action = cc.optString("action");
						crossMarketingConfig.desc = cc.optString("desc");
						crossMarketingConfig.imgUrl = cc.optString("imgUrl");
						crossMarketingConfig.toShow = cc.optString("toShow");
						break;
					}
				}
			}
			return crossMarketingConfig;
		} catch (Exception e) {
		}
		// Reached on malformed JSON or a null targetLotyId.
		return null;
	}
	
	public static String getDataVer(Context ctx) {
		String ver = "";
		String configData = SharedPreferencesTools.getLocalData("crossMarketingConfig", ctx);
		try {
			// Missing or unparsable saved data leaves ver as "".
			ver = new JSONObject(configData).optString("dataVer");
		} catch (Exception e) {
		}
		return ver;
	}
}
