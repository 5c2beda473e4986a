/*
 * Reads and writes the WeChat login entry in the local user table through UserDB. updateWxUserInfo
 * first calls clearWxUserInfo, so each update deletes the earlier WeChat rows before inserting one
 * new row. Reads scan all rows and treat a row as a WeChat user when its weixinUserType equals
 * "1", ignoring case; checkContainsWxUser is built on getWxUserInfo.
 */
package com.tencent.QQLottery.util;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.tencent.QQLottery.db.UserDB;
import com.tencent.QQLottery.model.UserInfo;
import com.tencent.QQLottery.model.WXLoginEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * 微信用户逻辑类
 * </pre>
 */
public class WXUserUtil {
	
	/**
	 * 更新数据库中微信用户信息
	 */
	public static void updateWxUserInfo(Context context,WXLoginEntity wxLoginEntity) {
		// Clearing first keeps older WeChat rows from piling up next to the new one.
		clearWxUserInfo(context);
		ContentValues contentValues = new ContentValues();
		// Password, remember-password and auto-login fields are written blank or zero, since this
		// row holds no password login.
		contentValues.put("lastLoginDate", 0);
		contentValues.put("isRemeberPwd", 0);
		contentValues.put("pwd", new byte[0]);
		contentValues.put("userName", "");
		contentValues.put("isAuto", 0);
		contentValues.put("isAutoLogin", 0);
		// A null or empty uid is written back into the caller's entity as "", so the caller's
		// object changes too.
		if(TextUtils.isEmpty(wxLoginEntity.wxUid)){
			wxLoginEntity.wxUid = "";
		}
		contentValues.put("weixinId",wxLoginEntity.wxUid );
		contentValues.put("userWeixinType",true);
		contentValues.put("userLskey",wxLoginEntity.qLskey );
		contentValues.put("userId",wxLoginEntity.wcpUid );
		contentValues.put("modify_nick_name",wxLoginEntity.modifyNickNameFlag);
		contentValues.put("wx_user_key",wxLoginEntity.wxUserKey);
		UserDB.insert(context, contentValues);
	}
	/**
	 * 清除数据库微信用户信息
	 */
	public static void clearWxUserInfo(Context context) {
		List<UserInfo> blenList = new ArrayList<UserInfo>();
		blenList = UserDB.getAllUserInfos(context);
		// Deletes run against a list fetched beforehand, so removing rows does not shift this
		// loop's index.
		for (int i = 0; i < blenList.size(); i++) {
			UserInfo user = blenList.get(i);
			if (!TextUtils.isEmpty(user.weixinUserType) && user.weixinUserType.equalsIgnoreCase("1")) {
				UserDB.delete(context, user.id);
			}
		}
	}
	/**
	 * 获取数据库微信用户信息
	 */
	public static UserInfo getWxUserInfo(Context context){
		List<UserInfo> userList = new ArrayList<UserInfo>();
		userList = UserDB.getAllUserInfos(context);
		UserInfo myUserInfo = null;
		// Returns the first matching row in the order UserDB returns them, or null when no row
		// matches or the table is empty.
		for (int i = 0; i < userList.size(); i++) {
			myUserInfo = userList.get(i);
			if (!TextUtils.isEmpty(myUserInfo.weixinUserType)&& myUserInfo.weixinUserType.equalsIgnoreCase("1")) {
				return myUserInfo;
			}
		}
		return null;
	}
	
	/**
	 * 判断用户列表中是否包含微信用户
	 * @return 包含返回true，不包含返回false
	 */
	public static Boolean checkContainsWxUser(Context context){
		// Each call reads the whole user table again.
		return (null==getWxUserInfo(context))?false:true;
	}
}
