package com.tencent.cdk.model;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

/**
 * Each field lives in its own MyType slot. Every setter also sets that slot's change mark, which
 * ShareUserLogin.setNewValue reads to decide what to copy.
 */
public class UserLoginInfo {
	private UserLoginInfo$MyType userId = new UserLoginInfo$MyType();

	/**
	 * Each slot is stored as a JSON string nested inside this object, not as a nested object.
	 * toObj expects that shape. Any failure returns an empty string.
	 */
	public String toJson() {
		String json = "";
		try {
			JSONObject obj = new JSONObject();
			obj.put("userId", userId.tojson());
			obj.put("userLsKey", userLsKey.tojson());
			obj.put("userSKey", userSKey.tojson());
			obj.put("userUin", userUin.tojson());
			obj.put("userSession", userSession.tojson());
			obj.put("userName", userName.tojson());
			obj.put("userPwd", userPwd.tojson());
			obj.put("isNeedRefresh", needRefresh.tojson());
			obj.put("wxUserFlag", wxUserFlag.tojson());
			obj.put("modifyNickNameFlag", modifyNickNameFlag.tojson());
			obj.put("wxUserKey", wxUserKey.tojson());
			obj.put("userCouponCounts", userCouponCounts.tojson());
			json = obj.toString();
		} catch (Exception e) {
		}
		return json;

	}

	/**
	 * Empty input returns null. A key that is missing or empty leaves that slot null, because
	 * MyType.toObj returns null for empty text. If parsing fails partway, the slots not yet read
	 * keep their defaults, and the object is still returned.
	 */
	public static UserLoginInfo toObj(String json) {
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		UserLoginInfo info = new UserLoginInfo();
		try {
			JSONObject obj = new JSONObject(json);
			info.userId = UserLoginInfo$MyType.toObj(obj.optString("userId"));
			info.userLsKey = UserLoginInfo$MyType.toObj(obj.optString("userLsKey"));
			info.userSKey = UserLoginInfo$MyType.toObj(obj.optString("userSKey"));
			info.userUin = UserLoginInfo$MyType.toObj(obj.optString("userUin"));
			info.userSession = UserLoginInfo$MyType.toObj(obj.optString("userSession"));
			info.userName = UserLoginInfo$MyType.toObj(obj.optString("userName"));
			info.userPwd = UserLoginInfo$MyType.toObj(obj.optString("userPwd"));
			info.needRefresh = UserLoginInfo$MyType.toObj(obj.optString("isNeedRefresh"));
			info.wxUserFlag = UserLoginInfo$MyType.toObj(obj.optString("wxUserFlag"));
			info.modifyNickNameFlag = UserLoginInfo$MyType.toObj(obj.optString("modifyNickNameFlag"));
			info.wxUserKey = UserLoginInfo$MyType.toObj(obj.optString("wxUserKey"));
			info.userCouponCounts = UserLoginInfo$MyType.toObj(obj.optString("userCouponCounts"));

		} catch (Exception e) {
		}
		return info;
	}

	// 用户ID
	public String getUSER_ID() {
		return userId.emptyValue;
	}

	public boolean getUser_ID_MARK() {
		return userId.changeMark;
	}

	public void setUSER_ID(String value) {
		userId.emptyValue = value;
		userId.changeMark = true;
	}

	private UserLoginInfo$MyType userUin = new UserLoginInfo$MyType();

	public String getUSER_UIN() {
		return userUin.emptyValue;
	}

	public boolean getUSER_UIN_MARK() {
		return userUin.changeMark;
	}

	public void setUSER_UIN(String value) {
		userUin.emptyValue = value;
		userUin.changeMark = true;
	}

	private UserLoginInfo$MyType userLsKey = new UserLoginInfo$MyType();

	public String getUSER_LSKEY() {
		return userLsKey.emptyValue;
	}

	public boolean getUSER_LSKEY_MARK() {
		return userLsKey.changeMark;
	}

	/**
	 * UTF-8 is always available, so the catch does not run in practice. The change mark is set
	 * after it either way.
	 */
	public void setUSER_LSKEY(byte[] value) {
		try {
			userLsKey.emptyValue = new String(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
		userLsKey.changeMark = true;
	}

	public void setUSER_LSKEY(String value) {
		userLsKey.emptyValue = value;
		userLsKey.changeMark = true;
	}

	private UserLoginInfo$MyType userSKey = new UserLoginInfo$MyType();

	public String getUSER_SKEY() {
		return userSKey.emptyValue;
	}

	public boolean getUSER_SKEY_MARK() {
		return userSKey.changeMark;
	}

	public void setUSER_SKEY(byte[] value) {
		try {
			userSKey.emptyValue = new String(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
		userSKey.changeMark = true;
	}

	public void setUSER_SKEY(String value) {
		userSKey.emptyValue = value;
		userSKey.changeMark = true;
	}

	private UserLoginInfo$MyType userSession = new UserLoginInfo$MyType();

	public String getSESSION_KEY() {
		return userSession.emptyValue;
	}

	public boolean getSESSION_KEY_MARK() {
		return userSession.changeMark;
	}

	public void setSESSION_KEY(String value) {
		userSession.emptyValue = value;
		userSession.changeMark = true;
	}

	private UserLoginInfo$MyType userName = new UserLoginInfo$MyType();

	public String getUserName() {
		return userName.emptyValue;
	}

	public boolean getUserName_MARK() {
		return userName.changeMark;
	}

	public void setUserName(String value) {
		userName.emptyValue = value;
		userName.changeMark = true;
	}

	private UserLoginInfo$MyType userPwd = new UserLoginInfo$MyType();

	public String getUserPwd() {
		return userPwd.emptyValue;
	}

	public boolean getUserPwd_MARK() {
		return userPwd.changeMark;
	}

	public void setUserPwd(String value) {
		userPwd.emptyValue = value;
		userPwd.changeMark = true;
	}

	private UserLoginInfo$MyType needRefresh = new UserLoginInfo$MyType();

	/**
	 * Backed by manValue, whose default is true, so a new or reset instance reports that a refresh
	 * is needed.
	 */
	public boolean getNeedRefreshState() {
		return needRefresh.manValue;
	}

	public boolean getNeedRefreshState_MARK() {
		return needRefresh.changeMark;
	}

	public void setNeedRefreshState(boolean value) {
		needRefresh.manValue = value;
		needRefresh.changeMark = true;
	}

	private UserLoginInfo$MyType wxUserFlag = new UserLoginInfo$MyType();

	/**
	 * Backed by womanValue, whose default is false.
	 */
	public boolean getWxUserFlag() {
		return wxUserFlag.womanValue;
	}

	public boolean getWxUserFlag_MARK() {
		return wxUserFlag.changeMark;
	}

	public void setWxUserFlag(boolean value) {
		wxUserFlag.womanValue = value;
		wxUserFlag.changeMark = true;
	}

	private UserLoginInfo$MyType modifyNickNameFlag = new UserLoginInfo$MyType();

	/**
	 * Backed by zeroValue, so an unset flag reads as "0", not empty.
	 */
	public String getModifyNickNameFlag() {
		return modifyNickNameFlag.zeroValue;
	}

	public boolean getModifyNickNameFlag_MARK() {
		return modifyNickNameFlag.changeMark;
	}

	public void setModifyNickNameFlag(String value) {
		modifyNickNameFlag.zeroValue = value;
		modifyNickNameFlag.changeMark = true;
	}

	private UserLoginInfo$MyType wxUserKey = new UserLoginInfo$MyType();

	public String getWxUserKey() {
		return wxUserKey.emptyValue;
	}

	public boolean getWxUserKey_MARK() {
		return wxUserKey.changeMark;
	}

	public void setWxUserKey(String value) {
		wxUserKey.emptyValue = value;
		wxUserKey.changeMark = true;
	}

	private UserLoginInfo$MyType userCouponCounts = new UserLoginInfo$MyType();

	/**
	 * Also backed by zeroValue: an unset count reads as "0".
	 */
	public String getUserCouponCounts() {
		return userCouponCounts.zeroValue;
	}

	public boolean getUserCouponCounts_MARK() {
		return userCouponCounts.changeMark;
	}

	public void setUserCouponCounts(String value) {
		userCouponCounts.zeroValue = value;
		userCouponCounts.changeMark = true;
	}

	/**
	 * Restores every slot's defaults and clears all change marks. A new field must be added here,
	 * in toJson and in toObj.
	 */
	public void initData() {
		userId.initData();
		userLsKey.initData();
		userSKey.initData();
		userUin.initData();
		userSession.initData();
		userName.initData();
		userPwd.initData();
		needRefresh.initData();
		wxUserFlag.initData();
		modifyNickNameFlag.initData();
		wxUserKey.initData();
		userCouponCounts.initData();

	}
}
