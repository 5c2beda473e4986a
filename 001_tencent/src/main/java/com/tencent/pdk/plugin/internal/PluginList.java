/*
 * Lazily creates one process-wide PackageList from a list file and hands it out through a single
 * shared instance.
 */
package com.tencent.pdk.plugin.internal;

import android.content.Context;

/**
 * 持有插件列表的单例类
 * 
 */
public class PluginList {

	private PackageList packageList;

	private volatile static PluginList instance;

	private PluginList(Context context, String listPath) {
		packageList = new PackageList(context, listPath);
	}

	/**
	 * 获取插件列表单例，首次调用时从listPath加载
	 * 
	 * @param context
	 *            上下文
	 * @param listPath
	 *            列表文件路径
	 * @return PluginList实例
	 */
	public static PluginList getPluginList(Context context, String listPath) {
		// Double-checked locking on the volatile field loads the list once; the context and
		// listPath of every later call are ignored.
		if (instance == null) {
			synchronized (PluginList.class) {
				if (instance == null) {
					instance = new PluginList(context, listPath);
				}
			}
		}
		return instance;
	}

	public PackageList getPackageList() {
		return packageList;
	}

}
