package com.tencent.cdk.cache;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.cdk.business.Tools;
import com.tencent.cdk.interfaces.InterfaceHelper;
import com.tencent.cdk.model.ShareUserLogin;
import com.tencent.cdk.util.FileUtils;
import com.tencent.cdk.util.L;
import com.tencent.cdk.util.MD5;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CacheUtils {
	private static final String TAG = "Global.CacheUtils";
	
	/**
	 * This stays true until the first putCacheToFile call, which sets it to false and starts the
	 * cleaner thread.
	 */
	private static boolean cleanerStarted = true;
	
	/**
	 * "0" means not resolved yet. getCacheVersion retries the lookup while the value is still "0",
	 * so a failed lookup leaves "0" as the directory name.
	 */
	private static String cachedVersion = "0";
	
	/**
	 * Returns null when the methodKey has no url, while genCacheKey returns "" for an empty url.
	 * getCache and putCache reject both through isEmpty.
	 */
	public static String genCacheKeyByMethodKey(String methodKey, Map<String, String> getParams, Map<String, String> postParams) {
		String interfaceUrl = InterfaceHelper.getInstance().getUrl(methodKey);
		if (TextUtils.isEmpty(interfaceUrl)) {
			L.w(TAG, "No url found in [interface.xml], methodKey: " + methodKey);
			return null;
		}
		return genCacheKey(interfaceUrl, getParams, postParams);
	}
	
	/**
	 * Gen the cache key.
	 * @param url
	 * @param getParams
	 * @param postParams
	 * @return
	 */
	public static String genCacheKey(String url, Map<String, String> getParams, Map<String, String> postParams) {
		// The current user ID goes into the key, so users on the same device do not share entries.
		String userId = ShareUserLogin.getUserLoginInfo().getUSER_ID();
		return genCacheKey(url, getParams, postParams, userId);
	}
	
	/**
	 * Gen the cache key, take care of the loginUin and log out.
	 * @param url
	 * @param getParams
	 * @param postParams
	 * @param loginUin
	 * @return
	 */
	public static String genCacheKey(String url, Map<String, String> getParams, Map<String, String> postParams, String loginUin) {
		if (TextUtils.isEmpty(url)) {
			return "";
		}
		// Example: url "/list", get {a=1}, post {b=2}, uin "7" gives the source
		// "/lista=1b=2&localCacheUid=7", which is then MD5 hashed.
		StringBuffer cacheSource = new StringBuffer(url);
		cacheSource.append(joinParams(getParams));
		cacheSource.append(joinParams(postParams));
		if (!TextUtils.isEmpty(loginUin)) {
			cacheSource.append("&localCacheUid=").append(loginUin);
		}
		return MD5.crypt(cacheSource.toString());
	}
	
	/**
	 * Join the params map.
	 * @param params
	 * @return
	 */
	private static String joinParams(Map<String, String> params) {
		if (params == null || params.isEmpty()) {
			return "";
		}
		
		StringBuilder joinStr = new StringBuilder();
		int i = 0;
		
		// Pairs follow the map's iteration order, so the same pairs in a different order give a
		// different key.
		for (Map.Entry<String, String> entry : params.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			if (i == 0) {
				joinStr.append(key + "=" + value);
			} else {
				joinStr.append("&" + key + "=" + value);
			}
			i++;
		}
		
		return joinStr.toString();
	}
	
	/**
	 * Get the cache with the specific cacheKey.
	 * @param context
	 * @param cacheKey
	 * @param timeout
	 * @return
	 */
	public static String getCache(Context context, String cacheKey, long timeout) {
		if (TextUtils.isEmpty(cacheKey)) {
			return null;
		}
		
		// Memory is checked before the file. A file hit is not copied back into memory.
		String cacheData = getMemoryCache(cacheKey, timeout);
		
		if (cacheData == null) {
			cacheData = getFileCache(context, cacheKey, timeout);
		}
		
		return cacheData;
	}
	
	/**
	 * Put the cache data to memory and local file.
	 * @param context
	 * @param cacheKey
	 * @param data
	 * @return
	 */
	public static boolean putCache(Context context, String cacheKey, String data) {
		if (TextUtils.isEmpty(cacheKey)) {
			return false;
		}
		// Returns true whatever happens in the file write.
		putCacheToFile(context, cacheKey, data);
		putCacheToMemory(cacheKey, data);
		return true;
	}
	
	/**
	 * Whether the specific cache exist.
	 * @param cacheKey
	 * @return
	 */
	public static boolean hasMemoryCache(String cacheKey) {
		return CacheMemory.getInstance().contains(cacheKey);
	}
	
	/**
	 * Get the cache object from the memory.
	 * @param cacheKey
	 * @param timeout
	 * @return
	 */
	public static String getMemoryCache(String cacheKey, long timeout) {
		CacheBean cacheBean = (CacheBean) CacheMemory.getInstance().getObject(cacheKey);
		if (cacheBean == null) {
			L.d(TAG, "The memory cache not found, cacheKey: " + cacheKey);
			return null;
		}
		long thisTime = System.currentTimeMillis();
		long timeLong = thisTime - cacheBean.getCacheTime();
		// Timeout is in milliseconds, and an age equal to the timeout still counts as fresh. A
		// negative timeout never hits.
		if (timeLong <= timeout) {
			// The cache not timeout.
			L.d(TAG, "Hit the memory cache, cacheKey: " + cacheKey);
			return cacheBean.<String>getCacheData();
		} else {
			// cache timeout.
			L.d(TAG, "The memory cache timeout, cacheKey: " + cacheKey);
		}
		return null;
	}

	/**
	 * Put the cache object to the memory.
	 * @param cacheKey
	 * @param data
	 * @return
	 */
	public static CacheBean putCacheToMemory(String cacheKey, String data) {
		CacheBean cacheBean = new CacheBean();
		cacheBean.setCacheData(data);
		cacheBean.setCacheTime(System.currentTimeMillis());
		return CacheMemory.getInstance().putObject(cacheKey, cacheBean);
	}

	/**
	 * Get the specific cache file with cacheKey and timeout.
	 * @param context
	 * @param cacheKey
	 * @param timeout
	 * @return
	 */
	public static String getFileCache(Context context, final String cacheKey, long timeout) {
		// getCacheDir creates the directory when it is missing.
		File cacheDir = getCacheDir(context);
        String cacheData = null;
        
        if (cacheDir.exists()) {
        	File[] files = null;
    	    try {
    	        if (cacheDir.isDirectory()) {
    	            // Only a file whose name equals cacheKey matches. listFiles gives null on an
    	            // I/O error, and the check below treats that as a miss.
    	            files = cacheDir.listFiles(new FilenameFilter() {
						public boolean accept(File dir, String filename) {
							return cacheKey != null && cacheKey.equals(filename);
						}
					});
    	        }
    	    } catch (Exception e) {
    	    	L.e(TAG, e);
    	    }
    	    
    	    if (files == null || files.length == 0) {
				// no local cache file, return null
    	    	return null;
    	    }
    	    
    	    if (files.length > 1) {
    	    	// more than one cache file, delete them
    	    	for (int i = 0; i < files.length; i++)
        	        files[i].delete();
    	    	return null;
    	    }
    	    
    	    File cacheFile = files[0];
    	    // Age is taken from the file's modification time, which the last write sets.
    	    if (System.currentTimeMillis() - cacheFile.lastModified() <=  timeout) {
    	        // cache not timeout
    	    	L.d(TAG, "Hit the local cache, cacheKey: " + cacheKey);
    	        cacheData = FileUtils.readStr(cacheFile.getPath());
    	    } else {
    	    	L.d(TAG, "The local cache timeout, cacheKey: " + cacheKey);
    	    }
        }
	    
        return cacheData;
	}
	
	/**
	 * Put the cache data to the local file.
	 * @param context
	 * @param cacheKey
	 * @param data
	 * @return
	 */
	public static boolean putCacheToFile(Context context, String cacheKey, String data) {
		// Get the cach directory with the app version.
		String cacheVersion = getCacheVersion(context);
		final File cacheDir = getCacheDir(context, cacheVersion);
		
		// Get the corresponding cache file.
		final File cacheFile = new File(cacheDir, cacheKey);
		
		if (cleanerStarted) {
			cleanerStarted = false;
			
			// start a sub thread to delete the cache of other versions.
			new Thread(new Runnable() {
				public void run() {
					// Waits 3 seconds before scanning, so the first write is not held up by the
					// deletion.
					SystemClock.sleep(3000);
					
					if (cacheDir == null || !cacheDir.exists()) {
						return;
					}
					
					// Only directories whose names are all digits count, the version-code
					// directories.
					File[] cacheDirs = cacheDir.getParentFile().listFiles(new FileFilter() {
						public boolean accept(File pathname) {
							String name = pathname.getName();
							Pattern p = Pattern.compile("[0-9]+");
							Matcher m = p.matcher(name);
							return pathname.isDirectory() && m.matches();
						}
					});
					
					if (cacheDirs == null || cacheDirs.length <= 2) {
						// at most two cache directories are kept.
						return;
					}
					
					// sort the cache dirs by name, descending
					List<File> cacheDirsList = Arrays.asList(cacheDirs);
					// Names are compared as numbers (longer digit strings first), descending, and the first two are kept.
					Collections.sort(cacheDirsList, new Comparator<File>() {
						public int compare(File lhs, File rhs) {
							int lengthDiff = rhs.getName().length() - lhs.getName().length();
							if (lengthDiff != 0) {
								return lengthDiff;
							}
							return rhs.getName().compareTo(lhs.getName());
						}
					});
					
					// keep the first two cache dirs, delete the rest.
					int size = cacheDirsList.size();
					for (int i = 2; i < size; i++) {
						L.d(TAG, "Remove local cache, cache dir: " + cacheDirsList.get(i).getName());
						try {
							deleteDir(cacheDirsList.get(i));
						} catch (Exception e) {
							L.e(TAG, e);
						}
					}
				}
			}, "Cache-Cleaner").start();
		}
		
		L.d(TAG, "The Local cache, cacheVersion: " + cacheVersion + ", cacheFilePath: " + cacheFile.getPath());
		L.d(TAG, "Put cache to file, cacheKey: " + cacheKey);
		FileUtils.writeStr(cacheFile.getPath(), data);
		return true;
	}
	
	private static void deleteDir(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteDir(child);
			}
		}
		file.delete();
	}
	
	/**
	 * delete the specific cache with cacheKey.
	 * @param context
	 * @param cacheKey
	 * @return
	 */
	public static boolean removeCache(Context context, String cacheKey) {
		if (cacheKey == null) {
			L.w(TAG, "Remove cache failed, cacheKey: " + cacheKey);
			return false;
		}
		
		// The memory entry is removed even if the file delete fails. The method still returns
		// true.
		CacheMemory.getInstance().remove(cacheKey);
		try {
			File file = getCacheFile(context, cacheKey);    	
			if (file.exists())
				file.delete();
		} catch (Exception e) {
			L.w(TAG, "Remove file cache failed, cacheKey: " + cacheKey);
		}
		return true;
	}
	
	/**
	 * Get the file object with the specific cache key.
	 * @param context
	 * @param cacheKey
	 * @return
	 */
	public static File getCacheFile(Context context, String cacheKey) {
		// Get the cache directory with the app version.
		String cacheVersion = getCacheVersion(context);
		File cacheDir = getCacheDir(context, cacheVersion);
		
		// Get the corresponding cache file.
		File cacheFile = new File(cacheDir, cacheKey);
		return cacheFile;
	}
	
	/**
	 * Get the cache dir with the specific app version.
	 * @param context
	 * @return
	 */
	public static File getCacheDir(Context context) {
		return getCacheDir(context, getCacheVersion(context));
	}
	
	/**
	 * Get the cache dir with the specific cache version.
	 * @param context
	 * @param cacheVersion
	 * @return
	 */
	public static File getCacheDir(Context context, String cacheVersion){
		// Layout: <tmp>/filecache/<cacheVersion>/<cacheKey>.
		File dir = new File(Tools.getTmpFilePath(context), "filecache");
		dir = new File(dir, cacheVersion);
		if (!dir.exists()) {
			dir.mkdir();
		}
		return dir;
	}
	
	/**
	 * Get the cache version with the specific app version code.
	 * @param context
	 * @return
	 */
	public static String getCacheVersion(Context context) {
		// The lookup happens on every call until it succeeds. After that the value is reused for
		// the process.
		if ("0".equals(cachedVersion)) {
			// Get the default cache version. 
			try {
				PackageManager pm = context.getPackageManager();
				PackageInfo pinfo = pm.getPackageInfo(context.getPackageName(), 0);
				if (pinfo != null) {
					cachedVersion = pinfo.versionCode + "";
				}
			} catch (PackageManager.NameNotFoundException e) {
				L.e(TAG, "Get cache version failed, use default version: " + cachedVersion);
			}
		}
		return cachedVersion;
	}
}
