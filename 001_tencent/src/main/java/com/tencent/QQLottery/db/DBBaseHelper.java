package com.tencent.QQLottery.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Base of the table helpers: keeps the application context and closes what they open.
 */
public class DBBaseHelper {

	private Context context;

	public DBBaseHelper(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	protected Context getContext() {
		return context;
	}

	/**
	 * Closes the database before its helper; either may be null if opening failed.
	 */
	protected void close(SQLiteOpenHelper helper, SQLiteDatabase db) {
		if (db != null) {
			db.close();
		}
		if (helper != null) {
			helper.close();
		}
	}
}
