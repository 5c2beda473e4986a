/*
 * Keeps one process-wide login record in a static field and merges updates into it. Only the
 * fields whose change mark is set in the incoming record are copied, and null text becomes an
 * empty string. clearValue resets that same object to defaults rather than replacing it, so any
 * reference taken from getUserLoginInfo sees both merges and resets.
 */
package com.tencent.cdk.model;

import java.io.UnsupportedEncodingException;

public class ShareUserLogin {
	public static UserLoginInfo mLoginInfo = new UserLoginInfo();

	public static UserLoginInfo getUserLoginInfo() {
		// The field is public and not final, so it may have been set to null elsewhere; a fresh
		// default record is put in its place.
		if (mLoginInfo == null) {
			mLoginInfo = new UserLoginInfo();
		}
		return mLoginInfo;
	}

	public static void clearValue() {
		if (mLoginInfo != null)
			mLoginInfo.initData();
	}

	public static void setNewValue(UserLoginInfo userLoginInfo) {
		// If the shared record is null, the update is dropped rather than a record being created;
		// getUserLoginInfo creates one.
		if (userLoginInfo != null && mLoginInfo != null) {
			if (userLoginInfo.getUser_ID_MARK()) {
				mLoginInfo.setUSER_ID(nullToEmpty(userLoginInfo.getUSER_ID()));
			}
			if (userLoginInfo.getUSER_LSKEY_MARK()) {
				try {
					// The text goes through UTF-8 bytes into the byte[] setter, which decodes it
					// with UTF-8 again, so the stored string equals the source text.
					mLoginInfo.setUSER_LSKEY(nullToEmpty(userLoginInfo.getUSER_LSKEY()).getBytes("UTF-8"));
				} catch (UnsupportedEncodingException e) {
				}
			}
			if (userLoginInfo.getUSER_SKEY_MARK()) {
				try {
					mLoginInfo.setUSER_SKEY(nullToEmpty(userLoginInfo.getUSER_SKEY()).getBytes("UTF-8"));
				} catch (UnsupportedEncodingException e) {
				}
			}
			if (userLoginInfo.getUSER_UIN_MARK()) {
				mLoginInfo.setUSER_UIN(nullToEmpty(userLoginInfo.getUSER_UIN()));
			}
			if (userLoginInfo.getSESSION_KEY_MARK()) {
				mLoginInfo.setSESSION_KEY(nullToEmpty(userLoginInfo.getSESSION_KEY()));
			}
			if (userLoginInfo.getUserName_MARK()) {
				mLoginInfo.setUserName(nullToEmpty(userLoginInfo.getUserName()));
			}
			if (userLoginInfo.getUserPwd_MARK()) {
				mLoginInfo.setUserPwd(nullToEmpty(userLoginInfo.getUserPwd()));
			}
			// Set on every merge, even one where no source field was marked.
			mLoginInfo.setNeedRefreshState(true);

			if (userLoginInfo.getWxUserFlag_MARK()) {
				mLoginInfo.setWxUserFlag(userLoginInfo.getWxUserFlag());
			}

			if (userLoginInfo.getModifyNickNameFlag_MARK()) {
				mLoginInfo.setModifyNickNameFlag(nullToEmpty(userLoginInfo.getModifyNickNameFlag()));
			}

			if (userLoginInfo.getWxUserKey_MARK()) {
				mLoginInfo.setWxUserKey(nullToEmpty(userLoginInfo.getWxUserKey()));
			}
			if (userLoginInfo.getUserCouponCounts_MARK()) {
				mLoginInfo.setUserCouponCounts(nullToEmpty(userLoginInfo.getUserCouponCounts()));
			}

		}
	}

	/**
	 * Merges the marked fields of update into the shared login info (the loginInfo passed in is
	 * that same object) and returns it.
	 */
	public static UserLoginInfo editUserLoginInfo(UserLoginInfo loginInfo, UserLoginInfo update, Object unused) {
		setNewValue(update);
		return getUserLoginInfo();
	}

	private static String nullToEmpty(String str) {
		return str == null ? "" : str;
	}
}
