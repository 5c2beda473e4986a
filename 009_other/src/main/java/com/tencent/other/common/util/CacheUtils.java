/*
 * Clears cached data: clearAllCache runs the memory, database and file steps in that order, and
 * the file step deletes the path that Tools.getCacheFilePath returns for the given context.
 */
package com.tencent.other.common.util;

import android.content.Context;

import com.tencent.cdk.business.Tools;
import com.tencent.cdk.util.FileUtils;

public class CacheUtils {

    public static void clearMemCache(){
    }
    
    public static void clearDbCache(){
    }
    
    /**
     *  文件缓存目录
     */
    public static void clearFileCache(Context context){
         FileUtils.deleteFile(Tools.getCacheFilePath(context));
    }
    
    /**
     * 清除所有缓存
     */
    public static void clearAllCache(Context context){
        clearMemCache();
        clearDbCache();
        clearFileCache(context);
    }
}
