/*
 * Defines the database file behind LqFocusMatchDB. It holds one lqfocusmatch table with an
 * autoincrement id and non-null matchid text, kept in a file separate from the FocusMatchDBHelper
 * one.
 */
package com.tencent.QQLottery.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LqFocusMatchDBHelper extends SQLiteOpenHelper {

    public final static String USER_TABLE_NAME = "lqfocusmatch";
    public final static String MatchId = "matchid";



    public LqFocusMatchDBHelper(Context context) {
        super(context, "com.tencent.QQLottery" + ".LiveLq", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String userTable = new StringBuffer("CREATE TABLE ").append(USER_TABLE_NAME)
                .append(" (").append("id").append(" integer primary key autoincrement,")
                .append(MatchId).append(" text not null);")
                .toString();
        db.execSQL(userTable);
    }

    /**
     * On any version change the table is dropped and rebuilt through onCreate, discarding every
     * saved match id.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + USER_TABLE_NAME);
        onCreate(db);
    }
}
