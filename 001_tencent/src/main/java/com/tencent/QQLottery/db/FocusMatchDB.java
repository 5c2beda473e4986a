/*
 * Keeps a list of match ids in the focusmatch table of its own database, opened through
 * FocusMatchDBHelper. Each static method creates a fresh helper, does one operation and closes the
 * database and helper in finally, so no connection is held between calls. Exceptions are
 * swallowed: delete does nothing, and insert, select and isContain return whatever value they hold
 * at that point.
 */
package com.tencent.QQLottery.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class FocusMatchDB {
	public static long insert(Context context, ContentValues values) {
		SQLiteDatabase db = null;
		long result = 0;
		FocusMatchDBHelper helper = null;
		try {
			helper = new FocusMatchDBHelper(context);
			db = helper.getWritableDatabase();
			// The "id" argument is the null-column hack, which lets an empty ContentValues still
			// insert a row. SQLite itself reports a failed insert as -1; a caught exception gives
			// 0.
			result = db.insert(FocusMatchDBHelper.USER_TABLE_NAME, "id", values);
		} catch (Exception e) {
			return result;
		} finally {
			closeResources(helper, db);
		}
		return result;

	}

	public static void delete(Context context, String keyValue) {
		SQLiteDatabase db = null;
		FocusMatchDBHelper helper = null;
		try {
			helper = new FocusMatchDBHelper(context);
			db = helper.getWritableDatabase();
			db.delete(FocusMatchDBHelper.USER_TABLE_NAME, FocusMatchDBHelper.MatchId + "=?", new String[] { keyValue });
		} catch (Exception e) {
		} finally {
			closeResources(helper, db);
		}
	}

	/**
	 * Collects the matchid of each row in table order. Duplicates are kept, because the column is
	 * not unique. An empty table gives an empty list.
	 */
	public static List<String> select(Context context) {
		SQLiteDatabase db = null;
		List<String> havemacthid = new ArrayList<String>();
		FocusMatchDBHelper helper = null;
		try {
			helper = new FocusMatchDBHelper(context);
			db = helper.getReadableDatabase();

			Cursor cursor = db.query(FocusMatchDBHelper.USER_TABLE_NAME, null, null, null, null, null, null, null);
			cursor.moveToFirst();
			for (int i = 0; i < cursor.getCount(); i++) {
				havemacthid.add(cursor.getString(cursor.getColumnIndex(FocusMatchDBHelper.MatchId)));
				cursor.moveToNext();
			}
			cursor.close();
		} catch (Exception e) {
			return havemacthid;
		} finally {
			closeResources(helper, db);
		}
		return havemacthid;
	}

	/**
	 * True when at least one row holds this matchid.
	 */
	public static Boolean isContain(Context context, String matchid) {
		SQLiteDatabase db = null;
		Boolean isContain = false;
		FocusMatchDBHelper helper = null;
		try {
			helper = new FocusMatchDBHelper(context);
			db = helper.getReadableDatabase();

			Cursor cursor = db.query(FocusMatchDBHelper.USER_TABLE_NAME, null,  FocusMatchDBHelper.MatchId + "=?", new String[]{matchid}, null, null, null);

			if (cursor.getCount() > 0) {
				isContain = true;
			}
			cursor.close();
		} catch (Exception e) {
			return isContain;
		} finally {
			closeResources(helper, db);
		}
		return isContain;
	}


	/**
	 * Closes the database before the helper. Either may be null if opening failed.
	 */
	private static void closeResources(FocusMatchDBHelper helper, SQLiteDatabase db) {
		if (db != null) {
			db.close();
		}
		if (helper != null) {
			helper.close();
		}
	}
}
