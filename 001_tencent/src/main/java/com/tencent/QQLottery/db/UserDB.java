/*
 * Reads and writes the local "user" table of saved login accounts through DBHelper. Each static
 * method opens its own helper and database, runs one query or change, and closes both in finally
 * through closeDatabase. No connection is kept between calls, so callers need no setup and can
 * call the methods in any order. Every method swallows any exception. On failure a write does
 * nothing, insert returns 0, and a reader returns whatever it had built so far, which may be an
 * empty list or a blank UserInfo.
 */
package com.tencent.QQLottery.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.QQLottery.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 本地用户数据库操作
 */
public class UserDB {

	/**
	 * Returns the row id from SQLiteDatabase.insert, which is -1 if the insert fails, or 0 if an
	 * exception is thrown first. Passing "id" as the null-column hack lets an empty ContentValues
	 * still insert a row.
	 */
	public static long insert(Context ctx, ContentValues values) {
		long rowId = 0;
		SQLiteDatabase db = null;
		DBHelper dbHelper = null;
		try {
			dbHelper = new DBHelper(ctx.getApplicationContext());
			db = dbHelper.getWritableDatabase();
			rowId = db.insert("user", "id", values);
		} catch (Exception e) {
		} finally {
			closeDatabase(dbHelper, db);
		}
		return rowId;
	}

	public static void delete(Context ctx, int id) {
		SQLiteDatabase db = null;
		DBHelper dbHelper = null;
		try {
			dbHelper = new DBHelper(ctx.getApplicationContext());
			db = dbHelper.getWritableDatabase();
			// Removes only the row with this id; an id with no row deletes nothing.
			db.delete("user", "id=?", new String[] { String.valueOf(id) });
		} catch (Exception e) {
		} finally {
			closeDatabase(dbHelper, db);
		}
	}
	
	public static void deleteAll(Context ctx) {
		SQLiteDatabase db = null;
		DBHelper dbHelper = null;
		try {
			dbHelper = new DBHelper(ctx.getApplicationContext());
			db = dbHelper.getWritableDatabase();
			// A null where-clause removes every row in the table.
			db.delete("user", null, null);
		} catch (Exception e) {
		} finally {
			closeDatabase(dbHelper, db);
		}
	}

	public static void update(Context ctx, ContentValues values, int id) {
		SQLiteDatabase db = null;
		DBHelper dbHelper = null;
		try {
			dbHelper = new DBHelper(ctx.getApplicationContext());
			db = dbHelper.getWritableDatabase();
			// Changes only the columns present in values, on the row with the given id.
			db.update("user", values, "id=?", new String[] { String.valueOf(id) });
		} catch (Exception e) {
		} finally {
			closeDatabase(dbHelper, db);
		}
	}

	/**
	 * Returns at most five accounts, newest login first, but keeps only rows whose userWeixinType
	 * is "0". The limit is applied before this filter. For example, five stored rows of which two
	 * have type "1" give a list of three.
	 */
	public static List<UserInfo> select(Context ctx) {
		SQLiteDatabase db = null;
		DBHelper dbHelper = null;
		List<UserInfo> users = new ArrayList<UserInfo>();
		Cursor cursor = null;
		try {
			dbHelper = new DBHelper(ctx.getApplicationContext());
			db = dbHelper.getReadableDatabase();
			cursor = db.query("user", null, null, null, null, null, "lastLoginDate desc", "5");
			// moveToFirst followed by a count-driven loop with moveToNext visits each row once. An
			// empty cursor has count 0, so the loop never runs.
			cursor.moveToFirst();
			for (int i = 0; i < cursor.getCount(); i++) {
				UserInfo info = new UserInfo();
				info.id = cursor.getInt(cursor.getColumnIndex("id"));
				info.nickName = cursor.getString(cursor.getColumnIndex("userName"));
				info.isRemePwd = cursor.getInt(cursor.getColumnIndex("isRemeberPwd"));
				info.pwd = cursor.getBlob(cursor.getColumnIndex("pwd"));
				info.lastLoginDate = cursor.getLong(cursor.getColumnIndex("lastLoginDate"));
				info.isAuto = cursor.getInt(cursor.getColumnIndex("isAuto"));
				info.isAutoLogin = cursor.getInt(cursor.getColumnIndex("isAutoLogin"));

				// If the table has no userWeixinType column, no row is kept. A null value in that
				// column makes equalsIgnoreCase throw, which ends the loop and returns the rows
				// kept so far.
				if (cursor.getColumnIndex("userWeixinType") != -1
						&& cursor.getString(cursor.getColumnIndex("userWeixinType")).equalsIgnoreCase("0")) {
					users.add(info);
				}
				// This runs after info was added to the list. The list holds the same object, so
				// the nickname still appears there.
				if (cursor.getColumnIndex("modify_nick_name") != -1) {
					info.modifyNickName = cursor.getString(cursor.getColumnIndex("modify_nick_name"));
				}
				cursor.moveToNext();
			}
			cursor.close();
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			closeDatabase(dbHelper, db);
		}
		return users;

	}

	/**
	 * 获取所有的最近登录账号 此函数没有排除掉微信登录用户
	 */
	public static List<UserInfo> getAllUserInfos(Context ctx) {
		SQLiteDatabase db = null;
		DBHelper dbHelper = null;
		List<UserInfo> users = new ArrayList<UserInfo>();
		try {
			dbHelper = new DBHelper(ctx.getApplicationContext());
			db = dbHelper.getReadableDatabase();
			// Runs the same five-newest query as select but keeps every row. Each optional column
			// is read only when the table has it, so a table without those columns still loads and
			// leaves the fields at their defaults.
			Cursor cursor = db.query("user", null, null, null, null, null, "lastLoginDate desc", "5");
			cursor.moveToFirst();
			for (int i = 0; i < cursor.getCount(); i++) {
				UserInfo info = new UserInfo();
				info.id = cursor.getInt(cursor.getColumnIndex("id"));
				info.nickName = cursor.getString(cursor.getColumnIndex("userName"));
				info.isRemePwd = cursor.getInt(cursor.getColumnIndex("isRemeberPwd"));
				info.pwd = cursor.getBlob(cursor.getColumnIndex("pwd"));
				info.lastLoginDate = cursor.getLong(cursor.getColumnIndex("lastLoginDate"));
				info.isAuto = cursor.getInt(cursor.getColumnIndex("isAuto"));
				info.isAutoLogin = cursor.getInt(cursor.getColumnIndex("isAutoLogin"));
				if (cursor.getColumnIndex("weixinId") != -1) {
					info.weixinId = cursor.getString(cursor.getColumnIndex("weixinId"));
				}
				if (cursor.getColumnIndex("userId") != -1) {
					info.uid = cursor.getString(cursor.getColumnIndex("userId"));
				}
				if (cursor.getColumnIndex("userLskey") != -1) {
					info.wxLskey = cursor.getString(cursor.getColumnIndex("userLskey"));
				}
				if (cursor.getColumnIndex("userWeixinType") != -1) {
					info.weixinUserType = cursor.getString(cursor.getColumnIndex("userWeixinType"));
				}
				if (cursor.getColumnIndex("modify_nick_name") != -1) {
					info.modifyNickName = cursor.getString(cursor.getColumnIndex("modify_nick_name"));
				}
				if (cursor.getColumnIndex("wx_user_key") != -1) {
					info.wxUserKey = cursor.getString(cursor.getColumnIndex("wx_user_key"));
				}
				users.add(info);
				cursor.moveToNext();
			}
			cursor.close();
		} catch (Exception e) {
		} finally {
			closeDatabase(dbHelper, db);
		}
		return users;
	}
	/**
	 * 用户信息是否登录过
	 */
	public static UserInfo isContain(Context ctx, String name) {
		SQLiteDatabase db = null;
		DBHelper dbHelper = null;
		// A fresh UserInfo is returned even when no account matches. A miss shows up only in its
		// default field values, never as null.
		UserInfo user = new UserInfo();
		try {
			dbHelper = new DBHelper(ctx.getApplicationContext());
			db = dbHelper.getReadableDatabase();
			SQLiteDatabase sqlDB = dbHelper.getReadableDatabase();
			// Matches userName exactly and reads only the first matching row. The WeChat,
			// auto-login and nickname columns are not copied here.
			Cursor cursor = sqlDB.query("user", null, "userName=?", new String[] { name }, null, null, null);
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				user.id = cursor.getInt(cursor.getColumnIndex("id"));
				user.nickName = cursor.getString(cursor.getColumnIndex("userName"));
				user.isRemePwd = cursor.getInt(cursor.getColumnIndex("isRemeberPwd"));
				user.pwd = cursor.getBlob(cursor.getColumnIndex("pwd"));
				user.lastLoginDate = cursor.getLong(cursor.getColumnIndex("lastLoginDate"));
				user.isAuto = cursor.getInt(cursor.getColumnIndex("isAuto"));
			}
			cursor.close();
		} catch (Exception e) {
		} finally {
			closeDatabase(dbHelper, db);
		}
		return user;
	}

	/**
	 * Closes the database before its helper. Either may be null when the try failed early, for
	 * example when opening the database threw.
	 */
	private static void closeDatabase(SQLiteOpenHelper dbHelper, SQLiteDatabase db) {
		if (db != null) {
			db.close();
		}

		if (dbHelper != null) {
			dbHelper.close();
		}
	}

}
