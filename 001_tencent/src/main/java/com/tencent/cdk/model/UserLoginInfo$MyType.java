package com.tencent.cdk.model;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Holds a single field. Each slot reads only one of the value members, chosen by its getter.
 * changeMark records that a setter wrote it.
 */
public class UserLoginInfo$MyType {
	public String emptyValue = "";// 可能为空的内容
	public String zeroValue = "0";// 可能为0的内容
	public boolean manValue = true;// 布尔值，男人
	public boolean womanValue = false;// 布尔值,女人
	public boolean changeMark = false;// 改变过的标识

	public void initData() {
		emptyValue = "";
		zeroValue = "0";
		manValue = true;
		womanValue = false;
		changeMark = false;
	}

	public String tojson() {
		String json = "";
		try {
			JSONObject obj = new JSONObject();
			obj.put("emptyValue", emptyValue);
			obj.put("zeroValue", zeroValue);
			obj.put("manValue", manValue);
			obj.put("womanValue", womanValue);
			obj.put("changeMark", changeMark);

			json = obj.toString();
		} catch (Exception e) {
		}
		return json;

	}

	/**
	 * Empty input returns null. Malformed JSON returns an instance with defaults. Missing keys
	 * fall back to the same defaults that initData uses.
	 */
	public static UserLoginInfo$MyType toObj(String json) {
		if ( TextUtils.isEmpty(json) ) {
			return null;
		}
		UserLoginInfo$MyType info = new UserLoginInfo$MyType();
		try {
			JSONObject obj = new JSONObject(json);
			info.emptyValue = obj.optString("emptyValue", "");
			info.zeroValue = obj.optString("zeroValue", "0");
			info.manValue = obj.optBoolean("manValue", true);
			info.womanValue = obj.optBoolean("womanValue", false);
			info.changeMark = obj.optBoolean("changeMark", false);
		} catch (Exception e) {
		}
		return info;
	}
}
