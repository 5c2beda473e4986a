/*
 * Removes the cached period info for one lottery. It builds a parameter map with method
 * getLotyInfo and the lottery name, derives the cache key from it through CacheUtils, and deletes
 * that entry.
 */
package com.tencent.QQLottery.szc.common.util;

import android.content.Context;

import com.tencent.cdk.cache.CacheUtils;

import java.util.HashMap;

public class DigitalBuyBaseUtil {
	/**
	 * 清除期次信息的缓存数据
	 */
	public static void clearCacheOfPeroid(Context context, String loty_name)
    {
        HashMap<String, String> apiParams = new HashMap<String, String>();
        apiParams.put("method", "getLotyInfo");
        apiParams.put("loty_name", loty_name);
        String key = CacheUtils.genCacheKeyByMethodKey("getLotyInfo", apiParams, null);
        CacheUtils.removeCache(context, key);
    }
}
