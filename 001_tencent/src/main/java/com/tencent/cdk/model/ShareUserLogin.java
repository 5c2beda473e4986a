package com.tencent.cdk.model;

import java.io.UnsupportedEncodingException;

public class ShareUserLogin {
	private static UserLoginInfo info = new UserLoginInfo();

	/**
	 * Recreates the shared instance if it was ever set to null; callers always get a non-null
	 * object.
	 */
	public static UserLoginInfo getUserLoginInfo() {
		if (info == null) {
			info = new UserLoginInfo();
		}
		return info;
	}

	/**
	 * Resets values and change marks in place, so references already handed out see the cleared
	 * state.
	 */
	public static void clearValue() {
		if (info != null)
			info.initData();
	}

	/**
	 * Copies only the fields whose change mark is set on the source, turning null strings into
	 * empty ones. The refresh flag is forced to true on every call, even when nothing was marked.
	 */
	public static void setNewValue(UserLoginInfo userLoginInfo) {
		if (userLoginInfo != null && info != null) {
			if (userLoginInfo.getUser_ID_MARK()) {
				info.setUSER_ID(nullToEmpty(userLoginInfo.getUSER_ID()));
			}
			if (userLoginInfo.getUSER_LSKEY_MARK()) {
				try {
					// The session keys go through the byte[] setters, which decode the same UTF-8
					// bytes back into an equal string.
					info.setUSER_LSKEY(nullToEmpty(userLoginInfo.getUSER_LSKEY()).getBytes("UTF-8"));
				} catch (UnsupportedEncodingException e) {
				}
			}
			if (userLoginInfo.getUSER_SKEY_MARK()) {
				try {
					info.setUSER_SKEY(nullToEmpty(userLoginInfo.getUSER_SKEY()).getBytes("UTF-8"));
				} catch (UnsupportedEncodingException e) {
				}
			}
			if (userLoginInfo.getUSER_UIN_MARK()) {
				info.setUSER_UIN(nullToEmpty(userLoginInfo.getUSER_UIN()));
			}
			if (userLoginInfo.getSESSION_KEY_MARK()) {
				info.setSESSION_KEY(nullToEmpty(userLoginInfo.getSESSION_KEY()));
			}
			if (userLoginInfo.getUserName_MARK()) {
				info.setUserName(nullToEmpty(userLoginInfo.getUserName()));
			}
			if (userLoginInfo.getUserPwd_MARK()) {
				info.setUserPwd(nullToEmpty(userLoginInfo.getUserPwd()));
			}
			info.setNeedRefreshState(true);

			if (userLoginInfo.getWxUserFlag_MARK()) {
				info.setWxUserFlag(userLoginInfo.getWxUserFlag());
			}

			if (userLoginInfo.getModifyNickNameFlag_MARK()) {
				info.setModifyNickNameFlag(nullToEmpty(userLoginInfo.getModifyNickNameFlag()));
			}

			if (userLoginInfo.getWxUserKey_MARK()) {
				info.setWxUserKey(nullToEmpty(userLoginInfo.getWxUserKey()));
			}
			if (userLoginInfo.getUserCouponCounts_MARK()) {
				info.setUserCouponCounts(nullToEmpty(userLoginInfo.getUserCouponCounts()));
			}

		}
	}

	private static String nullToEmpty(String str) {
		return str == null ? "" : str;
	}
}
