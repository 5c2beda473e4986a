/*
 * Wraps reads and writes of one private preferences file, "common_local_data", with overloads per
 * value type. Each call opens the file through the application context, so any Context reaches the
 * same store. Writes use the synchronous commit(), and only putLong reports whether it succeeded.
 * Reads return the caller's default, or an empty string, when the key is absent. All types share
 * one key space, and reading a key with the wrong type's getter fails in the platform's
 * SharedPreferences.
 */
package com.tencent.cdk.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesTools {

	/**
	 * Same write as putLong, but the commit result is discarded.
	 */
	@Deprecated
	public static void saveLocalData(String key, long data, Context ctx) {
		SharedPreferences prefs = ctx.getApplicationContext().getSharedPreferences("common_local_data",
				Context.MODE_PRIVATE);
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putLong(key, data);
			// commit() writes to disk before returning. Its success flag is ignored in these void
			// writers.
			editor.commit();
		}
	}

	public static void saveLocalData(String key, String data, Context ctx) {
		SharedPreferences prefs = ctx.getApplicationContext().getSharedPreferences("common_local_data",
				Context.MODE_PRIVATE);
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(key, data);
			editor.commit();
		}
	}

	public static void saveLocalData(String key, int data, Context ctx) {
		SharedPreferences prefs = ctx.getApplicationContext().getSharedPreferences("common_local_data",
				Context.MODE_PRIVATE);
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt(key, data);
			editor.commit();
		}
	}

	public static void saveLocalData(String key, boolean data, Context ctx) {
		SharedPreferences prefs = ctx.getApplicationContext().getSharedPreferences("common_local_data",
				Context.MODE_PRIVATE);
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean(key, data);
			editor.commit();
		}
	}

	/**
	 * Returns an empty string when the key is missing.
	 */
	public static String getLocalData(String key, Context ctx) {
		SharedPreferences prefs = ctx.getApplicationContext().getSharedPreferences("common_local_data",
				Context.MODE_PRIVATE);
		if (prefs != null) {
			return prefs.getString(key, "");
		}
		return "";
	}

	public static String getLocalData(String key, String defaultData,
			Context ctx) {
		SharedPreferences prefs = ctx.getApplicationContext().getSharedPreferences("common_local_data",
				Context.MODE_PRIVATE);
		if (prefs != null) {
			return prefs.getString(key, defaultData);
		}
		return defaultData;
	}

	public static boolean getLocalData(String key, boolean def, Context ctx) {
		SharedPreferences prefs = ctx.getApplicationContext().getSharedPreferences("common_local_data",
				Context.MODE_PRIVATE);
		if (prefs != null) {
			return prefs.getBoolean(key, def);
		}
		return def;
	}

	public static int getLocalData(String key, int defaultData, Context ctx) {
		SharedPreferences prefs = ctx.getApplicationContext().getSharedPreferences("common_local_data",
				Context.MODE_PRIVATE);
		if (prefs != null) {
			return prefs.getInt(key, defaultData);
		}
		return defaultData;
	}

	/**
	 * Returns true only when commit() reports a successful write.
	 */
	public static boolean putLong(String key, long data, Context ctx) {
		SharedPreferences prefs = ctx.getApplicationContext().getSharedPreferences("common_local_data",
				Context.MODE_PRIVATE);
		boolean result = false;
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putLong(key, data);
			result = editor.commit();
		}
		return result;
	}

	/**
	 * Reads a long written by putLong or the long saveLocalData, falling back to def.
	 */
	public static long getLong(String key, long def, Context ctx) {
		SharedPreferences prefs = ctx.getApplicationContext().getSharedPreferences("common_local_data",
				Context.MODE_PRIVATE);

		if (prefs != null) {
			return prefs.getLong(key, def);
		}
		return def;
	}
}
