/*
 * Holds one user's login state as twelve slots, each a MyType holding a value and a change mark.
 * Each setter stores its value and sets the mark, and ShareUserLogin.setNewValue copies only the
 * marked slots. toJson and toObj carry every slot, mark included, through JSON text, and initData
 * resets them all.
 */
package com.tencent.cdk.model;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class UserLoginInfo {
	private MyType userId = new MyType();

	/**
	 * Each slot is stored as its own JSON text under a key, so the values are quoted strings, not
	 * nested objects. toObj parses those strings again. Any exception returns "".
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
			// This key differs from the field name; toObj reads the same key, so the two must
			// change together.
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
	 * Empty input returns null. A key that is missing or empty gives that slot its defaults, as
	 * MyType.toObj does for empty text. If parsing fails partway, the slots not yet read keep
	 * their defaults, and the object is still returned.
	 */
	public static UserLoginInfo toObj(String json) {
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		UserLoginInfo info = new UserLoginInfo();
		try {
			JSONObject obj = new JSONObject(json);
			info.userId = MyType.toObj(obj.optString("userId"));
			info.userLsKey = MyType.toObj(obj.optString("userLsKey"));
			info.userSKey = MyType.toObj(obj.optString("userSKey"));
			info.userUin = MyType.toObj(obj.optString("userUin"));
			info.userSession = MyType.toObj(obj.optString("userSession"));
			info.userName = MyType.toObj(obj.optString("userName"));
			info.userPwd = MyType.toObj(obj.optString("userPwd"));
			info.needRefresh = MyType.toObj(obj.optString("isNeedRefresh"));
			info.wxUserFlag = MyType.toObj(obj.optString("wxUserFlag"));
			info.modifyNickNameFlag = MyType.toObj(obj.optString("modifyNickNameFlag"));
			info.wxUserKey = MyType.toObj(obj.optString("wxUserKey"));
			info.userCouponCounts = MyType.toObj(obj.optString("userCouponCounts"));

		} catch (Exception e) {
		}
		return info;
	}

	// 用户ID
	public String getUSER_ID() {
		return userId.emptyValue;
	}

	/**
	 * True once any setter for this slot has run. Only initData clears it.
	 */
	public boolean getUser_ID_MARK() {
		return userId.changeMark;
	}

	/**
	 * Marks the slot even when the value is empty or unchanged, so a merge will still copy it.
	 */
	public void setUSER_ID(String value) {
		userId.emptyValue = value;
		userId.changeMark = true;
	}

	private MyType userUin = new MyType();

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

	private MyType userLsKey = new MyType();

	public String getUSER_LSKEY() {
		return userLsKey.emptyValue;
	}

	public boolean getUSER_LSKEY_MARK() {
		return userLsKey.changeMark;
	}

	/**
	 * ShareUserLogin passes UTF-8 bytes here, so decoding with UTF-8 gives back its original text.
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

	private MyType userSKey = new MyType();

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

	private MyType userSession = new MyType();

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

	private MyType userName = new MyType();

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

	private MyType userPwd = new MyType();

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

	private MyType needRefresh = new MyType();

	/**
	 * This slot uses manValue, so a fresh or reset record reports true.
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

	private MyType wxUserFlag = new MyType();

	/**
	 * This slot uses womanValue, so a fresh or reset record reports false.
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

	private MyType modifyNickNameFlag = new MyType();

	/**
	 * Kept as text in zeroValue, so the default is "0", not "".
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

	private MyType wxUserKey = new MyType();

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

	private MyType userCouponCounts = new MyType();

	/**
	 * The count is text in zeroValue: "0" on a fresh record, and whatever string was set
	 * afterwards.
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
	 * Resets every slot, marks included, so after ShareUserLogin.clearValue no slot counts as
	 * changed until a setter runs again.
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

	/**
	 * One slot with four value fields and a mark. Each owning property reads only one value field;
	 * the other three stay at their defaults but are still written by tojson.
	 */
	public static class MyType {
		public String emptyValue = "";// 可能为空的内容
		public String zeroValue = "0";// 可能为0的内容
		public boolean manValue = true;// 布尔值，男人
		public boolean womanValue = false;// 布尔值,女人
		/**
		 * Set by every setter in UserLoginInfo and cleared only by initData.
		 */
		public boolean changeMark = false;// 改变过的标识

		public void initData() {
			emptyValue = "";
			zeroValue = "0";
			manValue = true;
			womanValue = false;
			changeMark = false;
		}

		/**
		 * If serialization fails this returns "", which toObj turns into a default slot.
		 */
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
		 * Empty input, malformed JSON and missing keys all fall back to the same defaults that
		 * initData uses.
		 */
		public static MyType toObj(String json) {
			if ( TextUtils.isEmpty(json) ) {
				return new MyType();
			}
			MyType info = new MyType();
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
}
