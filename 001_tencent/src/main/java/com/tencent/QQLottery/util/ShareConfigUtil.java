/*
 * Reads the cached page share configuration and extracts either its version string or the share
 * entry for one page. Both methods parse the "page_share_config" cache again on every call and
 * swallow any failure.
 */
package com.tencent.QQLottery.util;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.QQLottery.model.PageShareData;
import com.tencent.cdk.util.FileCacheUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShareConfigUtil {
	/** 获取到分享配置版本号 */
	public static String getConfigVersion(Context context) {
		String versionStr = "";
		String cacheStr = FileCacheUtil.getCache(context, "page_share_config");
		try {
			JSONObject json = new JSONObject(cacheStr);
			// A missing cache, bad JSON or an absent dataVer all give an empty string.
			versionStr = json.optString("dataVer");
		} catch (Exception e) {
		}
		return versionStr;
	}

	public static PageShareData getshareConfig(Context context, String pageId) {
		String cacheStr = FileCacheUtil.getCache(context, "page_share_config");
		try {
			JSONObject json = new JSONObject(cacheStr);
			String shareArr = json.optString("share");
			// optString returns the array's JSON text, which is parsed back into a JSONArray here.
			JSONArray array = new JSONArray(shareArr);
			for (int i = 0; i < array.length(); i++) {
				JSONObject configJson = array.getJSONObject(i);
				if (configJson != null) {
					String pid = configJson.optString("pageId");
					// The first entry whose pageId matches case-insensitively wins; no match, a
					// null pageId or any parse error returns null.
					if (!TextUtils.isEmpty(pid)
							&& pageId.equalsIgnoreCase(pid)) {
						return PageShareData.toObject(configJson.toString());
					}
				}
			}
		} catch (Exception e) {
		}
		return null;
	}
}
