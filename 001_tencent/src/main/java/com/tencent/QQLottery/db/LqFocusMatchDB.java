/*
 * Does for the lqfocusmatch table what FocusMatchDB does for focusmatch. The table lives in the
 * separate database of LqFocusMatchDBHelper, so the two id lists never mix. Each static method
 * opens a new helper, runs one statement and closes database and helper in finally. The read
 * methods open the database writable rather than readable. Exceptions are caught: delete ignores
 * them, insert returns 0, and select and isContain return the values gathered so far.
 */
package com.tencent.QQLottery.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class LqFocusMatchDB {

    /**
     * 方法功能：新增一个记录到数据库
     *
     * @param context
     * @param values
     * @return 新增的数据ID
     */

    public static long insert(Context context, ContentValues values) {
        SQLiteDatabase db = null;
        long result = 0;
        LqFocusMatchDBHelper helper = null;
        try {
            helper = new LqFocusMatchDBHelper(context);
            db = helper.getWritableDatabase();
            // Returns the new row id, or -1 from SQLite on failure. "id" lets an empty
            // ContentValues still produce a row.
            result = db.insert(LqFocusMatchDBHelper.USER_TABLE_NAME, "id", values);
        } catch (Exception e) {
            return result;
        } finally {
            closeResources(helper, db);
        }
        return result;

    }


    /**
     * Removes every row whose matchid equals keyValue. The number of rows deleted is not reported.
     */
    public static void delete(Context context, String keyValue) {
        SQLiteDatabase db = null;
        LqFocusMatchDBHelper helper = null;
        try {
            helper = new LqFocusMatchDBHelper(context);
            db = helper.getWritableDatabase();
            db.delete(LqFocusMatchDBHelper.USER_TABLE_NAME, LqFocusMatchDBHelper.MatchId + "=?", new String[]{keyValue});
        } catch (Exception e) {
        } finally {
            closeResources(helper, db);
        }
    }

    /**
     * Returns all stored matchids in table order, duplicates included, or an empty list when the
     * table is empty.
     */
    public static List<String> select(Context context) {
        SQLiteDatabase db = null;
        List<String> havemacthid = new ArrayList<String>();
        LqFocusMatchDBHelper helper = null;
        try {
            helper = new LqFocusMatchDBHelper(context);
            db = helper.getWritableDatabase();

            Cursor cursor = db.query(LqFocusMatchDBHelper.USER_TABLE_NAME, null, null, null, null, null, null, null);
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                havemacthid.add(cursor.getString(cursor.getColumnIndex(LqFocusMatchDBHelper.MatchId)));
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
     * True if any row holds this matchid.
     */
    public static Boolean isContain(Context context, String matchid) {
        SQLiteDatabase db = null;
        Boolean isContain = false;
        LqFocusMatchDBHelper helper = null;
        try {
            helper = new LqFocusMatchDBHelper(context);
            db = helper.getWritableDatabase();

            Cursor cursor = db.query(LqFocusMatchDBHelper.USER_TABLE_NAME, null, LqFocusMatchDBHelper.MatchId + "=?", new String[]{matchid}, null, null, null);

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
     * Closes the database, then the helper, skipping either one left null by a failed open.
     */
    private static void closeResources(LqFocusMatchDBHelper helper, SQLiteDatabase db) {
        if (db != null) {
            db.close();
        }
        if (helper != null) {
            helper.close();
        }
    }
}
