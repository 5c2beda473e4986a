/*
 * Opens the app's main SQLite database at schema version 4 and defines two tables: a user table
 * whose column names are the constants below, and the user_click_record table that
 * ClickRecordDBHelper uses. onCreate builds the current schema for a fresh install, while
 * onUpgrade walks an older database forward one version at a time. Both paths must end with the
 * same columns. A new column therefore has to go into onCreate and into a new upgrade step,
 * together with a raised version number.
 */
package com.tencent.QQLottery.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
	
	public final static String USER_TABLE_NAME="user";
	public final static String ID="id";
	public final static String USER_NAME="userName";
	public final static String IS_REMEBER_PWD="isRemeberPwd";
	public final static String PWD="pwd";
	public final static String LAST_LOGIN_DATE="lastLoginDate";
	public final static String IS_AUTO = "isAuto";
	public final static String IS_AUTOLogin = "isAutoLogin";
	
	public final static String WEIXIN_ID = "weixinId";
	public final static String USER_WX_TYPE = "userWeixinType";
	public final static String USER_LSKEY = "userLskey";
	public final static String USER_ID = "userId";
	public final static String MODIFY_NICK_NAME = "modify_nick_name";
	
	public final static String WX_USER_KEY = "wx_user_key";

	/**
	 * The version number given here decides whether onUpgrade runs. It has to match the version
	 * reached by the last upgrade step.
	 */
	public DBHelper(Context context) {
		super(context, "com.tencent.QQLottery", null, 4);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Columns that upgrade steps 1→2 and 2→3 add are already part of the base table here, so a
		// fresh install never goes through onUpgrade.
		String userTable=new StringBuffer("CREATE TABLE ").append(USER_TABLE_NAME)
		.append(" (").append(ID).append(" integer primary key autoincrement,")
		.append(USER_NAME).append(" text not null,")
		.append(IS_REMEBER_PWD).append(" int ,")
		.append(PWD).append(" blob, ")
		.append(LAST_LOGIN_DATE).append(" long, ")
		.append(IS_AUTO).append(" int, ")
		.append(IS_AUTOLogin).append(" int, ")
		.append(WEIXIN_ID).append(" text, ")
		.append(USER_WX_TYPE).append(" int, ")
		.append(USER_LSKEY).append(" text, ")
		.append(USER_ID).append(" text, ")
		.append(MODIFY_NICK_NAME).append(" int, ")
		.append(WX_USER_KEY).append(" text);")
	    .toString();
		db.execSQL(userTable);
		db.execSQL("CREATE TABLE user_click_record (_id integer primary key autoincrement," 
				+ "module text not null," 
				+ "uniqueKey text not null,"
				+ "appVersionCode text," 
				+ "defaultSort int default 0," 
				+ "clickCount int default 0," 
				+ "date long default 0,"
				+ "used int default 0)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Each step checks the current oldVersion and then increments it, so the steps chain.
		// Upgrading from 1 to 4 runs all three blocks; upgrading from 3 to 4 runs only the last
		// one.
		if (1 == oldVersion && oldVersion < newVersion) {	// 增加新字段当前数据升级时
			db.execSQL("Alter TABLE " + USER_TABLE_NAME + " add column " + IS_AUTO + " int DEFAULT(0)");
			db.execSQL("Alter TABLE " + USER_TABLE_NAME + " add column " + IS_AUTOLogin + " int DEFAULT(0)");
			oldVersion++;
		}
		if (2 == oldVersion && oldVersion < newVersion) {	// 增加新字段当前数据升级时
			db.execSQL("Alter TABLE " + USER_TABLE_NAME + " add column " + WEIXIN_ID + " text DEFAULT('')");
			db.execSQL("Alter TABLE " + USER_TABLE_NAME + " add column " + USER_WX_TYPE + " int DEFAULT(0)");
			db.execSQL("Alter TABLE " + USER_TABLE_NAME + " add column " + USER_LSKEY + " text DEFAULT('')");
			db.execSQL("Alter TABLE " + USER_TABLE_NAME + " add column " + USER_ID + " text DEFAULT('')");
			db.execSQL("Alter TABLE " + USER_TABLE_NAME + " add column " + MODIFY_NICK_NAME + " int DEFAULT(0)");
			db.execSQL("Alter TABLE " + USER_TABLE_NAME + " add column " + WX_USER_KEY + " text DEFAULT('')");
			oldVersion++;
		}
		if (3 == oldVersion && oldVersion < newVersion) {
			// Uses the same table definition as onCreate, so upgraded and fresh databases end up
			// alike.
			db.execSQL("CREATE TABLE user_click_record (_id integer primary key autoincrement," 
					+ "module text not null," 
					+ "uniqueKey text not null,"
					+ "appVersionCode text," 
					+ "defaultSort int default 0," 
					+ "clickCount int default 0," 
					+ "date long default 0,"
					+ "used int default 0)");
		}
	}
}
