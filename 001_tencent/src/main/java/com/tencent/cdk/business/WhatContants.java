/*
 * Integer codes that background work uses to label its results, such as a message's what value.
 * Codes are grouped by tens: 100x for general data, 101x for app updates, 102x for ads, 103x for
 * the activity center, and 900x for bottom-button clicks. In each query group the last digits 1 to
 * 5 keep the same order: network success, cache success, unchanged network result, network error
 * with no cache, and network error.
 */
package com.tencent.cdk.business;

/**
 * @Description: 后台线程的what值
 */
public class WhatContants {
	public static final int GET_WORDK_SUCC = 1001; // 从网络查询数据成功
	public static final int GET_CACHE_SUCC = 1002; // 从缓存中查询数据成功
	public static final int GET_WORK_SUCC_BUT_SAME = 1003; // 网络数据返回，查询结果没变化
	public static final int GET_WORK_NET_NO = 1004; // 网路错误且没有缓存(或缓存过期)
	public static final int GET_WORK_NET_ERR = 1005; // 网路错误

	public static final int APP_UPDATE_GET_WORDK_SUCC = 1011; // 从网络查询新版本信息
	public static final int APP_UPDATE_GET_CACHE_SUCC = 1012; // 从缓存中查询新版本信息
	public static final int APP_UPDATE_GET_WORK_SUCC_BUT_SAME = 1013; // 网络数据返回，查询结果没变化
	public static final int APP_UPDATE_GET_WORK_NET_NO = 1014; // 网路错误且没有缓存
	public static final int APP_UPDATE_GET_WORK_NET_ERR = 1015; // 网路错误
	/**
	 * 1016 extends the app-update group beyond the five outcomes that the other query groups
	 * share.
	 */
	public static final int APP_UPDATE_CHECK_WORDK_SUCC = 1016; // 查询最新的应用信息成功

	public static final int GET_ADS_WORDK_SUCC = 1021; // 从网络查询广告图片网址
	public static final int GET_ADS_CACHE_SUCC = 1022; // 从缓存中查询广告图片网址
	public static final int GET_ADS_WORK_SUCC_BUT_SAME = 1023; // 网络数据返回，查询结果没变化
	public static final int GET_ADS__WORK_NET_NO = 1024; // 网路错误且没有缓存
	public static final int GET_ADS_WORK_NET_ERR = 1025; // 网路错误

	/**
	 * 1026 to 1028 sit inside the ads tens range but do not follow the 1-to-5 pattern, so new ads
	 * codes must not reuse them.
	 */
	public static final int HANDLER_HOME_PAGE_SLIDE_BUTTON = 1026;
	public static final int HANDLER_HOME_PAGE_CHANGE_ADS = 1027;
	public static final int HANDLER_HOME_PAGE_SET_ADS_ADAPTER = 1028;
	public static final int ACTIVE_CENTER_GET_WORDK_SUCC = 1031; // 从网络查询活动信息成功
	public static final int ACTIVE_CENTER_GET_CACHE_SUCC = 1032; // 从缓存中查询活动信息成功
	public static final int ACTIVE_CENTER_GET_WORK_SUCC_BUT_SAME = 1033; // 网络数据返回，查询结果没变化
	public static final int ACTIVE_CENTER_GET_WORK_NET_NO = 1034; // 网路错误且缓存也没有
	public static final int ACTIVE_CENTER_GET_WORK_NET_ERR = 1035; // 网路错误

	public static final int LEFT_BOTTOM_BTN_CLICK = 9001; // 竖版_免流量按钮的点击事件
	public static final int RIGHT_BOTTOM_BTN_CLICK = 9002; // 竖版_获取流量按钮点击事件

}
