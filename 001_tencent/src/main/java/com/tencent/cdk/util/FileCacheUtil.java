/*
 * Saves and reads string content in FileCache, using the file name as both the cache's file and
 * its key. Each call creates a new FileCache, so no state is kept between calls. Reads return ""
 * when nothing is cached. getCacheCheckTime also returns "" when the entry is no longer valid.
 */
package com.tencent.cdk.util;

import android.content.Context;

import com.tencent.cdk.bean.JsonCacheData;
import com.tencent.cdk.cache.FileCache;

public class FileCacheUtil {

    public static void saveCache(Context ctx, String fileName, String content){
        FileCache nFileCache = new FileCache(ctx, fileName);
        nFileCache.setCache(fileName, content);
    }

	public static void saveCache(Context ctx,String fileName,String content, int validUnit){
		// This overload passes validUnit to FileCache, which the other save overload does not.
		FileCache nFileCache = new FileCache(ctx,validUnit, fileName);
		nFileCache.setCache(fileName,content);
	}

    public static String getCache(Context ctx,String fileName){
        FileCache nFileCache = new FileCache(ctx, fileName);
        JsonCacheData data = nFileCache.getCache(fileName);
        if(data != null){
             return data.getJson();
         }
        return "";
     }
	
    public static String getCacheCheckTime(Context ctx,String fileName){
		FileCache nFileCache = new FileCache(ctx, fileName);
		JsonCacheData data = nFileCache.getCache(fileName);
		if(data != null){
		     // Unlike getCache, stale entries are turned into "" here instead of being returned.
		     if(data.isValid()){
			 return data.getJson();
		     }
		}
		return "";
    }
}
