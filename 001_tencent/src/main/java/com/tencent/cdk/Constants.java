/*
 * Shared request settings: two request-type codes, a platform string and mutable static fields
 * that any code can overwrite at runtime.
 */
package com.tencent.cdk;

public class Constants {
	/**
	 * 网络请求方式
	 */
	public static final int REQUEST_TYPE_GET = 1;
	public static final int REQUEST_TYPE_POST = 2;
	public static final String ClientPlatForm = "1";
	public static String ClientVersion = "0";
	public static String majiaInfo = "";
	public static final String ENV_BETA = "beta";
	public static final String ENV_GAMMA_1001 = "gamma_1001";
	public static final String Cft_CallBack = "http://recharge.example/tws/recharge/PayReturnBack";
	/**
	 * Starts null, so readers must handle that until a mode is assigned.
	 */
	public static String ENV_MODE = null;
	public static boolean CHANGE_TO_HTTP = false;
}
