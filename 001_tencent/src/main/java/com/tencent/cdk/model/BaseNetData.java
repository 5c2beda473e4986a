/*
 * Holds the result of one network call: a state flag, return code, message, error code, server
 * time and a data object. A reply counts as successful only when retCode is exactly the string
 * "0", and the default "-999999" fails that check.
 */
package com.tencent.cdk.model;

import org.json.JSONObject;

public class BaseNetData {
	public int Net_State = 0;
	public static final int Net_No = 0x01;
	public static final int Net_Error = 0x02;
	public static final int Net_OK = 0x03;
	public String retCode = "-999999";// 错误的状态值，-0：正常；非0：错误
	public String msg; // 状态描述
	public String apiNew;
	public JSONObject dataJSON;
	public String errCode;
	public long serverTime;

	public boolean isOk() {
		return "0".equals(retCode);
	}

	public boolean isOkAppendData() {
		// Stricter than isOk: a "0" code with no parsed data object still returns false.
		return isOk() && (dataJSON != null);
	}
}
