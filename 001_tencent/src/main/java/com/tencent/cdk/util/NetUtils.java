/*
 * Answers network and CPU questions for any caller holding a Context. isNetworkActive and
 * getNetType both read the active NetworkInfo through getActiveInfo. That helper turns a missing
 * ConnectivityManager, or any exception, into null, so each public method returns a defined answer
 * instead of failing.
 */
package com.tencent.cdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 功能：网络状态相关工具
 */
public class NetUtils {

	/**
	 * 功能：是否有已连接的网络
	 */
	public static boolean isNetworkActive(Context context) {
		NetworkInfo info = getActiveInfo(context);
		return info != null && info.isConnected();
	}

	/**
	 * 功能：当前网络类型，如 wifi、mobile；无网络时为 none
	 */
	public static String getNetType(Context context) {
		NetworkInfo info = getActiveInfo(context);
		if (info == null || info.getTypeName() == null) {
			return "none";
		}
		// Type names are lower-cased, so a reported "WIFI" comes back as "wifi".
		return info.getTypeName().toLowerCase();
	}

	/**
	 * 功能：CPU核数，至少为1
	 */
	public static int getCoreNum() {
		return Math.max(1, Runtime.getRuntime().availableProcessors());
	}

	@SuppressWarnings("deprecation")
	private static NetworkInfo getActiveInfo(Context context) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			return cm == null ? null : cm.getActiveNetworkInfo();
		} catch (Exception e) {
			return null;
		}
	}
}
