/*
 * Stores string values by string key in the profiles table of its own database, opened by the
 * nested ProfileDBHelper. Each static method opens a fresh database, runs its query or write and
 * closes the database before returning. None of them catches exceptions, so SQLite errors reach
 * the caller.
 */
package com.tencent.QQLottery.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 简单的Key-Value Profile存储表
 * 
 */
public class ProfileHelper {	
	/**
	 * Checks for the key first, then inserts or updates. primary_key is the table's primary key,
	 * so a plain insert of an existing key would be rejected.
	 */
	public static void insertOrUpdate(Context context, String key, String value)
	{
		SQLiteDatabase database = new ProfileDBHelper(context).getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("primary_key", key);
		values.put("value", value);
		
		Cursor cursor = database.query("profiles", null, "primary_key=?", new String[]{key}, null, null, null);
		if(cursor.getCount() <= 0)
		{
			database.insert("profiles", null, values);
		}
		else
		{
			database.update("profiles", values, "primary_key=?", new String[]{key});
		}
		cursor.close();
		database.close();
	}
	
	/**
	 * Returns defaultValue only when the key is absent. A stored null value comes back as null.
	 */
	public static String read(Context context, String key, String defaultValue)
	{
		SQLiteDatabase database = new ProfileDBHelper(context).getReadableDatabase();
		Cursor cursor = database.query("profiles", null, "primary_key=?", new String[] {key}, null, null, null);
		String ret = defaultValue;
		if(cursor.getCount() > 0)
		{
			cursor.moveToFirst();
			ret = cursor.getString(cursor.getColumnIndex("value"));
		}
		cursor.close();
		database.close();
		return ret;
	}
	
	/**
	 * Deleting a key that is not stored changes nothing.
	 */
	public static void delete(Context context, String key)
	{
		SQLiteDatabase database = new ProfileDBHelper(context).getWritableDatabase();
		database.delete("profiles", "primary_key=?", new String[] {key});
		database.close();
	}
	
	public static void deleteAll(Context context)
	{
		SQLiteDatabase database = new ProfileDBHelper(context).getWritableDatabase();
		database.delete("profiles", null, null);
		database.close();
	}
	
	/**
	 * True when the key exists, even if its stored value is null.
	 */
	public static boolean hasRecord(Context context, String key)
	{
		SQLiteDatabase database = new ProfileDBHelper(context).getReadableDatabase();
		Cursor cursor = database.query("profiles", null, "primary_key=?", new String[] {key}, null, null, null);
		int count = cursor.getCount();
		cursor.close();
		database.close();
		return (count > 0);
	}

	/**
	 * Opens the profiles database at version 1. Its onUpgrade drops and recreates the table, so
	 * raising the version erases every stored value.
	 */
	static class ProfileDBHelper extends SQLiteOpenHelper {

		public ProfileDBHelper(Context context) {
			super(context, "com.tencent.QQLottery" + ".profile", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			String userTable=new StringBuffer("CREATE TABLE profiles (primary_key text primary key,value text);")
		    .toString();
			db.execSQL(userTable);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			db.execSQL("DROP TABLE IF EXISTS profiles");
			onCreate(db);
		}
	}
}
