/*
 * Stores and reads string data as files named from the MD5 of a cache key plus the app's
 * versionCode, in a directory taken from Tools.getCacheFilePath. Each constructor sets versionCode
 * and the directory through initCacheInfo. getCache first calls isCacheValid, which lists the
 * files for the hashed key and deletes those of other versions through matchAndCleanFiles. It also
 * records in the shared cacheValid field whether the current file is younger than cacheTime.
 * getCache then packs that flag with the file text into a JsonCacheData.
 */
package com.tencent.cdk.cache;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.tencent.cdk.base.Cacheable;
import com.tencent.cdk.bean.JsonCacheData;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.util.FileUtils;
import com.tencent.cdk.util.L;
import com.tencent.cdk.util.MD5;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Date;

/**
 * 文件缓存功能
 */
public class FileCache implements Cacheable<String, JsonCacheData>{

    public static final String TAG = "FileCache";
    /**
     * Age limit in milliseconds, 5 × 60 × 1000 = 300000; a file counts as fresh when the current
     * time minus its last-modified time is at most this.
     */
    public int cacheTime = 5 * 60 * 1000;// 默认为5分钟
    private String cacheDir = "";
    private boolean cacheValid = false;
    private String fileName = "";
    /**
     * Stays 0 if the package info lookup fails, so file names then end in "_0".
     */
    private int versionCode = 0;
    private Context context;

    public FileCache(Context context) {
        this.context = context;
        initCacheInfo();
    }

    public FileCache(Context context, String fileName) {
        this(context);
        this.fileName = fileName;
        initCacheInfo();
    }
    public FileCache(Context context,int cacheTime) {
        this(context);
        this.cacheTime = cacheTime;
        initCacheInfo();
    }
    public FileCache(Context context,int cacheTime,String fileName) {
        this(context,cacheTime);
        this.fileName = fileName;
        initCacheInfo();
    }

    /**
     * Paths are built by joining cacheDir and a file name as plain strings, and isCacheValid takes
     * the text before cacheDir's last '/' as the directory, so cacheDir is used as a path ending
     * in '/'.
     */
    private void initCacheInfo(){
        try{
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (pi != null) {
                versionCode = pi.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        cacheDir = Tools.getCacheFilePath(context);
    }
    /**
     * 存储缓存数据，使用cacheKey和versionCode区分不同版本的数据
     * @param cacheKey
     * @param data
     * @return
     */
    @Override
    public boolean setCache(String cacheKey, String data) {
        L.d(TAG, "写文件cache");

        // Null or empty keys, and data shorter than two characters such as "x", are rejected
        // without writing anything.
        if (cacheKey == null || "".equalsIgnoreCase(cacheKey) || data == null || data.length() < 2) {
            return false;
        } else {
            String _cacheKey = MD5.crypt(cacheKey);
            if(_cacheKey == null){
                L.i(TAG, "setCache 失败! key = " + cacheKey + " ,fileName = " + _cacheKey);
                return false;
            }else{
                // Including versionCode keeps each app version's data apart; for example, key hash
                // h and version 12 give the file h_12.
                String saveFileName =_cacheKey+"_"+versionCode;
                FileUtils.writeStr(cacheDir + saveFileName, data);
                return true;
            }

        }
    }

    /**
     * 获取缓存数据
     * @param cacheKey
     * @return
     */
    @Override
    public JsonCacheData getCache(String cacheKey) {
        L.d(TAG, "读文件cache");
        // read cache.
        if (cacheKey == null || "".equalsIgnoreCase(cacheKey)) {
            L.e(TAG, "getCache 失败! key = " + cacheKey);
            return null;
        }

        String _cacheKey = MD5.crypt(cacheKey);
        // isCacheValid must run before the read, because it removes other versions' files and sets
        // cacheValid for this key.
        if(_cacheKey != null && isCacheValid(_cacheKey)){
            String ret = FileUtils.readStr(cacheDir + _cacheKey+"_"+versionCode);

            if (ret == null || "".equalsIgnoreCase(ret)) {
                return null;
            } else {
                // Data older than cacheTime is still returned, with the validity flag set to
                // false, so callers decide whether to use stale text.
                return new JsonCacheData(cacheValid, ret);
            }
        }else{
            L.i(TAG, "getCache 失败! key = " + cacheKey + " ,fileName = " + _cacheKey);
            return null;
        }
    }

    /**
     * 判断本版本的cache文件是否存在，其他版本的文件会被删除；
     * 未超过cache有效期时将cacheValid置为true
     * @param fileName
     * @return
     */
    private boolean isCacheValid(final String fileName){
        L.d(TAG, "检查fileCache是否有效");
        String filePath = "";
        File[] files = null;
        try {
            File file = new File(cacheDir.substring(0,cacheDir.lastIndexOf("/")));
            if(file.isDirectory()){
                files = file.listFiles(new FilenameFilter() {
                    public boolean accept(File dir, String name) {
                        // && binds before ||, so a name matches when the part before its last '_'
                        // equals fileName, or when the name equals fileName exactly; for fileName
                        // h this picks h_12, h_7 and h.
                        return name.contains("_") && fileName.equals(name.subSequence(0, name.lastIndexOf("_")))||name.equals(fileName);
                    }
                });
            }
        } catch (Exception e) {
        	L.d(TAG, e.toString());
        }
        if(files != null && files.length > 0){
            // Returns true only if h_<versionCode> is among the matches; the other matched files
            // are deleted along the way.
            if(matchAndCleanFiles(fileName, files)){
                filePath = cacheDir + fileName+"_"+versionCode;
                File file = new File(filePath);
                long nowTime = (new Date()).getTime();
                // cache有效
                cacheValid = nowTime-file.lastModified() <=cacheTime;

                return true;
            }else{
                return false;
            }
        }else{
            return false;
        }

    }

    /**
     * <p>
     * 查找本版本的缓存文件，删除其余非本版本的文件
     * </p>
     * @param files
     */
    private Boolean matchAndCleanFiles(final String fileName,File[] files) {
        Boolean result = false;
        try {
            if(files != null && files.length > 0){
                for(int i = 0; i < files.length; i++){
                    // Every matched file other than the exact current-version name is deleted,
                    // including a bare name with no version suffix.
                    if((fileName+"_"+versionCode).equals(files[i].getName())){
                        result = true;
                    }else{
                        FileUtils.deleteFile(files[i]);
                    }

                }
            } else {
                result = false;
            }
        } catch (Exception e) {
        }
        return result;
    }
    
    /**
     * 根据cacheKey删除缓存文件
     */
    @Override
    public boolean deleteCache(String cacheKey) {
        L.d(TAG, "删除某条缓存数据:" + cacheKey);
        if (Tools.checkStringValid(cacheKey)) {
            String _cacheKey = MD5.crypt(cacheKey);
            if (Tools.checkStringValid(_cacheKey)) {
                // Removes only the current version's file; files left by other versions are
                // cleaned up later by isCacheValid.
                FileUtils.deleteFile(cacheDir + _cacheKey+"_"+versionCode);
                return true;
            }
        }
        return false;
    }

    /**
     * 删除当前cached文件
     */
    public Boolean deleteCache() {
        // Uses the fileName given to a constructor as the key, which deleteCache hashes the same
        // way setCache does.
        return deleteCache(fileName);
    }

    public String getFileName() {
        return fileName;
    }
}
