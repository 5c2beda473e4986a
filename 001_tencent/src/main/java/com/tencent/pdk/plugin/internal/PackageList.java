/*
 * Holds one parsed plugin list (a PluginListInfo) loaded either from a stream or from a file, and
 * exposes its version, security code and plugin map. Both constructors may run a check: the list's
 * encrypt text is passed to Common.encrypt, then the list's security code is compared with the
 * MemoryCache value stored under the MD5 of that text. A mismatch empties the plugin map, and a
 * StatService event records the outcome either way. Only a list built from a file has listFile
 * set, so savePluginList writes back only in that case.
 */
package com.tencent.pdk.plugin.internal;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.cdk.jni.Common;
import com.tencent.cdk.util.FileUtils;
import com.tencent.cdk.util.L;
import com.tencent.cdk.util.MD5;
import com.tencent.cdk.util.MemoryCache;
import com.tencent.pdk.model.PluginInfo;
import com.tencent.pdk.model.PluginListInfo;
import com.tencent.pdk.plugin.utils.PluginConstants;
import com.tencent.stat.StatService;

import java.io.File;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;

/**
 * 插件列表，包名及页名的管理类
 * 
 */
public class PackageList {

	/**
	 * default package list file name
	 */
	public static final String PLUGIN_LIST_FILE = "plugin.list";
	public static final String PLUGIN_SECURITYCODE = "securityCode";

	/**
	 * Starts as an empty list and stays so if reading throws, but becomes null if parseFromJson
	 * returns null, which most accessors below guard against.
	 */
	PluginListInfo listInfo = new PluginListInfo();
	/**
	 * Set only by the path constructor; it is null for stream-loaded lists, which makes
	 * savePluginList do nothing for them.
	 */
	File listFile;

	/**
	 * 从输入流读取内置的插件列表并校验，读取后关闭输入流
	 */
	public PackageList(Context context, InputStream source) {
		InputStream in = null;
		
		try {
			in = source;
			String json = FileUtils.inputStreamToString(in);

			listInfo = PluginListInfo.parseFromJson(context, json);
			// 校验签名是否正确
			if (listInfo != null) {
				// The check runs only when the list carries encrypt text; a list without it is
				// accepted without any check.
				String key = listInfo.getEncryptText(); 
				if (!TextUtils.isEmpty(key)) {
					// Called before the cache lookup below, which reads the value stored under the
					// MD5 of this same key.
					Common.encrypt(key);
					MemoryCache mc = MemoryCache.getInstance();
					Properties p = new  Properties();
					// The list passes only when its own security code equals the cached value's
					// string form for this key.
					if (!listInfo.getSecurityCode().equals(mc.getValue(MD5.crypt(key)).toString())) {
						Toast.makeText(context, "您的应用已被损坏无法使用，请重新安装。", Toast.LENGTH_SHORT).show();
						p.put(PluginConstants.LIST_VERIFY_FAIL, listInfo.getVersionCode());
						StatService.trackCustomKVEvent(context, PluginConstants.INSATALL, p);
						// On failure the stream-loaded list keeps its metadata but loses every
						// plugin entry, and its version code becomes "-1", so getVersionCode
						// reports -1.
						listInfo.getPluginInfos().clear();
						listInfo.setVersionCode("-1");
					} else {
						p.put(PluginConstants.LIST_VERIFY_SUCC, listInfo.getVersionCode());
						StatService.trackCustomKVEvent(context, PluginConstants.INSATALL, p);
					}
				}
			}
		} catch (Exception e) {
			L.e("PackageList", "内置的配置文件init出错");
		} finally {
			// The stream is closed here even on failure, so callers must not reuse source
			// afterwards.
			try {
				if (in != null) {
					in.close();
				}
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * 从本地文件读取插件列表，文件不存在时创建
	 * 
	 * @param context
	 *            the app context
	 * @param path
	 *            列表文件路径或其所在目录
	 */
	public PackageList(Context context, String path) {
		// Normalises the argument to the list file: "/data/plugins" becomes
		// "/data/plugins/plugin.list", while a path already ending in the separator or in
		// plugin.list, or an empty path, is kept as is.
		if (!TextUtils.isEmpty(path) && !path.endsWith(File.separator)
				&& !path.endsWith(PLUGIN_LIST_FILE)) {
			path = path + File.separator + PLUGIN_LIST_FILE;
		}
		try {
			listFile = new File(path);
			// A missing file is created empty so the read below and later saves have a target.
			if (!listFile.exists()) {
				listFile.createNewFile();
			}
			String json = FileUtils.readStr(path);
			listInfo = PluginListInfo.parseFromJson(context, json);
			// 校验签名是否正确
			if (listInfo != null && path.contains(PluginConstants.CACHE_PLUGIN)) {
				String key = listInfo.getEncryptText();
				if (!TextUtils.isEmpty(key)) {
					Common.encrypt(key);
					MemoryCache mc = MemoryCache.getInstance();
					Properties p = new  Properties();
					if (!listInfo.getSecurityCode().equals(mc.getValue(MD5.crypt(key)).toString())) {
						p.put(PluginConstants.LIST_VERIFY_FAIL, listInfo.getVersionCode());
						StatService.trackCustomKVEvent(context, PluginConstants.INSATALL, p);
						// Unlike the stream constructor, a failed check here clears the plugin
						// entries but leaves the version code unchanged.
						listInfo.getPluginInfos().clear();
					} else {
						p.put(PluginConstants.LIST_VERIFY_SUCC, listInfo.getVersionCode());
						StatService.trackCustomKVEvent(context, PluginConstants.INSATALL, p);
					}
				}
			}
		} catch (Exception e) {
			L.e("PackageList", "init(" + path + ") error");
		}
	}

	public PluginListInfo getPluginListInfo() {
		return listInfo;
	}

	public void setPluginListInfo(PluginListInfo info) {
		listInfo = info;
	}

	/**
	 * Replaces a null list with an empty one so callers always get a map back.
	 */
	public Map<String, PluginInfo> getPluginInfos() {
		if (listInfo == null) {
			listInfo = new PluginListInfo();
		}
		return listInfo.getPluginInfos();
	}

	public void setPluginInfos(Map<String, PluginInfo> pluginList) {
		listInfo.setPluginInfos(pluginList);
	}

	/**
	 * Falls back to 0 when no list is loaded or the stored code is not an integer, e.g. "abc"
	 * gives 0 while "-1" gives -1.
	 */
	public int getVersionCode() {
		int versionCode = 0;
		if (listInfo != null) {
			String temp = listInfo.getVersionCode();
			try {
				versionCode = Integer.parseInt(temp);
			} catch (Exception e) {
			}
		}
		return versionCode;
	}

	public String getVersionName() {
		if (listInfo != null) {
			return listInfo.getVersionName();
		}
		return "";
	}
	
	public String getSecurityCode() {
		if (listInfo != null) {
			return listInfo.getSecurityCode();
		}
		return "";
	}

	/**
	 * Stored as a string, so 12 becomes "12"; ignored when no list is loaded.
	 */
	public void setVersionCode(int versionCode) {
		if (listInfo != null) {
			listInfo.setVersionCode(versionCode + "");
		}
	}

	public void setVersionName(String versionName) {
		if (listInfo != null) {
			listInfo.setVersionName(versionName);
		}
	}
	
	public void setSecurityCode(String securityCode) {
		if (listInfo != null) {
			listInfo.setSecurityCode(securityCode);
		}
	}

	/**
	 * 删除本地缓存的plugin列表对应key条目
	 * 
	 * @param pkg
	 *            插件的package名
	 */
	public void removePluginValue(String pkg) {
		if (listInfo != null) {
			listInfo.getPluginInfos().remove(pkg);
		}
	}

	/**
	 * 将plugin列表保存到本地列表文件
	 */
	public void savePluginList() {
		// Overwrites the file with the JSON of the current list; errors are logged, not thrown, so
		// callers cannot tell whether the write succeeded.
		try {
			if (listInfo != null && listFile != null) {
				FileUtils.writeStr(listFile.getAbsolutePath(), listInfo.toJsonString());
			}

		} catch (Exception e) {
			L.e("PackageList", "savePluginList error" + e.getMessage());
		}
	}

}
