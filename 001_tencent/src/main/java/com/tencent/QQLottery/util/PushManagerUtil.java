/*
 * Stores and reads a per-tag boolean in shared preferences under the key tag + "_set", e.g.
 * "news_set" for tag "news"; an unsaved tag reads as false.
 */
package com.tencent.QQLottery.util;

import android.content.Context;

import com.tencent.cdk.util.SharedPreferencesTools;

public class PushManagerUtil {
	/** 获取标签设置状态，默认false：未设置，true：已设置 */
	public static Boolean getTagSetState(Context context, String tag) {
		return SharedPreferencesTools.getLocalData(tag + "_set", false, context);
	}

	/** 设置标签设置状态，默认false：未设置，true：已设置 */
	public static void setTagSetState(Context context, String tag,
			Boolean state) {
		SharedPreferencesTools.saveLocalData(tag + "_set", state, context);
	}
}
