/*
 * Keeps per-item click counts in the user_click_record table of the DBHelper database. Each module
 * and uniqueKey has two kinds of row: a live row (used=0) that refreshClickCount increments, and a
 * snapshot row (used=1) that periodRefreshRecord rebuilds from the live rows. getClickCountMap
 * reads the snapshot rows of one appVersionCode into a map, while getRecord and getRecordUsedList
 * return full ClickRecord objects. Every method opens its own DBHelper and database and closes
 * them through the inherited close(helper, db) in finally, so calls share no connection.
 * Exceptions are caught and turned into null or -1 results.
 */
package com.tencent.QQLottery.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.QQLottery.model.ClickRecord;
import com.tencent.QQLottery.util.ClickRecordManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClickRecordDBHelper extends DBBaseHelper {
	
	public ClickRecordDBHelper(Context context) {
		super(context);
	}
	
	/**
	 * Maps the key that ClickRecordManager.genHashMapKey builds from module and uniqueKey to that
	 * row's clickCount. Only snapshot rows (used=1) of the given version are read. Returns null,
	 * not an empty map, when no row matches or an exception is caught, so callers must check for
	 * null. The ORDER BY does not shape the HashMap's iteration order.
	 */
	public HashMap<String, Long> getClickCountMap(String appVersionCode) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		DBHelper helper = null;
		try {
			helper = new DBHelper(getContext());
			db = helper.getReadableDatabase();
			
			cursor = db.query("user_click_record", new String[]{"_id", "module", "uniqueKey", "defaultSort", "clickCount" }, "appVersionCode=? and used=?",
					new String[] { appVersionCode, "1" }, null, null, "clickCount desc, defaultSort desc");
			HashMap<String, Long> result = new HashMap<String, Long>();
			if (null == cursor || cursor.getCount() <= 0) {
				return null;
			}
			while (cursor.moveToNext()) {
				ClickRecord record = new ClickRecord();
	            record._id = cursor.getLong(cursor.getColumnIndex("_id"));
	            record.module = cursor.getString(cursor.getColumnIndex("module"));
	            record.uniqueKey = cursor.getString(cursor.getColumnIndex("uniqueKey"));
	            record.clickCount = cursor.getLong(cursor.getColumnIndex("clickCount"));
				// If two rows produce the same key, the later one in the clickCount-descending
				// order overwrites the earlier one, so the lower count is kept.
				result.put(ClickRecordManager.genHashMapKey(record.module, record.uniqueKey), record.clickCount);
			}
			return result;
		} catch (Exception e) {
			return null;
		} finally {
			if (null != cursor) {
				cursor.close();
			}
			close(helper, db);
		}
	}
	
	/**
	 * Returns every row of the module whatever its used flag or appVersionCode, highest clickCount
	 * first and ties broken by higher defaultSort. Returns null when nothing matches or on error.
	 */
	public List<ClickRecord> getRecordUsedList(String module) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		DBHelper helper = null;
		List<ClickRecord> result;
		try {
			helper = new DBHelper(getContext());
			db = helper.getReadableDatabase();
			
			cursor = db.query("user_click_record", new String[]{"_id", "module", "uniqueKey", "appVersionCode", "defaultSort", "clickCount", "date", "used"}, "module=?",
					new String[] { module }, null, null, "clickCount desc, defaultSort desc");

			if (null == cursor || cursor.getCount() <= 0) {
				return null;
			}
			result = new ArrayList<ClickRecord>();
			while (cursor.moveToNext()) {
				ClickRecord record = new ClickRecord();

				record._id = cursor.getLong(cursor.getColumnIndex("_id"));
				record.module = cursor.getString(cursor.getColumnIndex("module"));
				record.uniqueKey = cursor.getString(cursor.getColumnIndex("uniqueKey"));
	            record.appVersionCode = cursor.getString(cursor.getColumnIndex("appVersionCode"));
	            record.defaultSort = cursor.getInt(cursor.getColumnIndex("defaultSort"));
				record.clickCount = cursor.getLong(cursor.getColumnIndex("clickCount"));
				record.date = cursor.getLong(cursor.getColumnIndex("date"));
	            record.used = cursor.getInt(cursor.getColumnIndex("used"));
				result.add(record);
			}
		} catch (Exception e) {
			return null;
		} finally {
			if (null != cursor) {
				cursor.close();
			}
			close(helper, db);
		}
		return result;
	}
	
	/**
	 * Looks up the row for this version, module, key and used flag. used is sent as its decimal
	 * string, so 0 selects the live row and 1 the snapshot row. If several rows match, the one
	 * with the highest clickCount comes back. Returns null when none match or on error.
	 */
	public ClickRecord getRecord(String appVersionCode, String module, String uniqueKey, int used) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		DBHelper helper = null;
		ClickRecord result;
		try {
			helper = new DBHelper(getContext());
			db = helper.getReadableDatabase();
			
			cursor = db.query("user_click_record", new String[]{"_id", "module", "uniqueKey", "appVersionCode", "defaultSort", "clickCount", "date", "used"}, "appVersionCode=? and module=? and uniqueKey=? and used=?",
					new String[] { appVersionCode, module, uniqueKey, "" + used }, null, null, "clickCount desc, defaultSort desc");

			if (null == cursor) {
				return null;
			}
			if (cursor.getCount() <= 0 || !cursor.moveToFirst()) {
				return null;
			}
			result = new ClickRecord();

			result._id = cursor.getLong(cursor.getColumnIndex("_id"));
			result.module = cursor.getString(cursor.getColumnIndex("module"));
			result.uniqueKey = cursor.getString(cursor.getColumnIndex("uniqueKey"));
            result.appVersionCode = cursor.getString(cursor.getColumnIndex("appVersionCode"));
            result.defaultSort = cursor.getInt(cursor.getColumnIndex("defaultSort"));
			result.clickCount = cursor.getLong(cursor.getColumnIndex("clickCount"));
			result.date = cursor.getLong(cursor.getColumnIndex("date"));
            result.used = cursor.getInt(cursor.getColumnIndex("used"));
		} catch (Exception e) {
			return null;
		} finally {
			if (null != cursor) {
				cursor.close();
			}
			close(helper, db);
		}
		return result;
	}
	
	/**
	 * Rebuilds the snapshot. Inside one transaction it deletes every used=1 row, then copies each
	 * remaining row back with used set to 1, so each live row gets one snapshot twin. Example:
	 * live A count 5 with snapshot A count 3 becomes live A 5 and snapshot A 5. _id is not copied,
	 * so snapshot rows get fresh autoincrement ids.
	 */
	public void periodRefreshRecord() {
		DBHelper helper = new DBHelper(getContext());
		SQLiteDatabase db = helper.getWritableDatabase();
		try {
			db.beginTransaction();
			// The delete must run first; otherwise the select would also copy the old snapshot
			// rows and they would multiply on every refresh.
			db.execSQL("delete from user_click_record where used = 1");
			db.execSQL("insert into user_click_record (module,uniqueKey,appVersionCode,defaultSort,clickCount,date,used) select " 
					+ "module,uniqueKey,appVersionCode,defaultSort,clickCount,date," + String.valueOf(1) + " from user_click_record");
			db.setTransactionSuccessful();
		} catch (Exception e) {
			return;
		} finally {
			// If setTransactionSuccessful was not reached, endTransaction rolls back both
			// statements and the previous snapshot stays.
			db.endTransaction();
			close(helper, db);
		}
	}
	
	/**
	 * Adds one click to the live (used=0) row for this version, module and key, and returns the
	 * new count, or -1 on failure. A missing row is created with clickCount 1 and the current
	 * time, and defaultSort is stored only at that point. Example: a live row with clickCount 4 is
	 * updated to 5, and 5 is returned.
	 */
	public long refreshClickCount(String appVersionCode, String module, String uniqueKey, int defaultSort) {
		DBHelper helper = null;
		SQLiteDatabase db = null;
		try {
			helper = new DBHelper(getContext());
			db = helper.getWritableDatabase();
			// getRecord and insert open their own helpers, so the db opened above serves only the
			// update below.
			ClickRecord unUsedClickRecord = getRecord(appVersionCode, module, uniqueKey, 0);
			if (null == unUsedClickRecord) {
				unUsedClickRecord = new ClickRecord();
				unUsedClickRecord.module = module;
				unUsedClickRecord.uniqueKey = uniqueKey;
				unUsedClickRecord.appVersionCode = appVersionCode;
				unUsedClickRecord.defaultSort = defaultSort;
				unUsedClickRecord.clickCount = 1;
				unUsedClickRecord.date = System.currentTimeMillis();
				long insertedId = insert(unUsedClickRecord);
				if (insertedId > 0) {
					return unUsedClickRecord.clickCount;
				} else {
					return -1;
				}
			}
			ContentValues values = new ContentValues();
			// The new value is the count read by getRecord plus one, written back as a literal
			// rather than incremented in SQL.
			values.put("clickCount", unUsedClickRecord.clickCount + 1);
			long udpatedLine = db.update("user_click_record", values, "appVersionCode=? and module=? and uniqueKey=? and used=?",
					new String[] { "" + appVersionCode, module, uniqueKey, "0" });
			if (udpatedLine > 0) {
				return (unUsedClickRecord.clickCount + 1);
			} else {
				return -1;
			}
		} catch (Exception e) {
			return -1;
		} finally {
			close(helper, db);
		}
	}
	
	/**
	 * The query pairs each live row with the snapshot rows of the same module and uniqueKey,
	 * whatever their version. addCount is the live clickCount minus the snapshot clickCount, that
	 * is, the clicks gained since the last periodRefreshRecord.
	 */
	public List<ClickRecord> getAddCountPeriod() {
		Cursor cursor = null;
		SQLiteDatabase db = null;
		DBHelper helper = null;
		try {
			helper = new DBHelper(getContext());
			db = helper.getWritableDatabase();
			cursor = db.rawQuery("select " +
					"a._id, " +
					"a.module, " +
					"a.uniqueKey, " +
					"a.appVersionCode, " + 
					"a.defaultSort, " +
					"a.clickCount as newCount, " +
					"b.clickCount as oldCount, " +
					"(a.clickCount-b.clickCount) as addCount " +
					"from user_click_record a join (select module, uniqueKey, clickCount" +
					" from user_click_record where used=1)b" +
					" on a.module=b.module" +
					" and a.uniqueKey=b.uniqueKey" +
					" where a.used=0", null);
			ClickRecord record = null;
			if (null != cursor && cursor.getCount() > 0 && cursor.moveToFirst()) {
				record = new ClickRecord();
				record._id = cursor.getLong(cursor.getColumnIndex("_id"));
	            record.module = cursor.getString(cursor.getColumnIndex("module"));
	            record.uniqueKey = cursor.getString(cursor.getColumnIndex("uniqueKey"));
	            record.appVersionCode = cursor.getString(cursor.getColumnIndex("appVersionCode"));
	            record.defaultSort = cursor.getInt(cursor.getColumnIndex("defaultSort"));
	            record.clickCount = cursor.getLong(cursor.getColumnIndex("addCount"));
			}
			return null;
		} catch (Exception e) {
			return null;
		} finally {
			if (null != cursor) {
				cursor.close();
			}
			close(helper, db);
		}
	}
	
	/**
	 * Writes every field except _id, which the table assigns itself. Returns the new row id, or -1
	 * when SQLite rejects the row or an exception is caught.
	 */
	public long insert(ClickRecord record) {
		SQLiteDatabase db = null;
		DBHelper helper = null;
		try {
			helper = new DBHelper(getContext());
			db = helper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("module", record.module);
			values.put("uniqueKey", record.uniqueKey);
			values.put("appVersionCode", record.appVersionCode);
			values.put("defaultSort", record.defaultSort);
			values.put("clickCount", record.clickCount);
			values.put("date", record.date);
			values.put("used", record.used);
			long id = db.insert("user_click_record", null, values);
			return id;
		} catch (Exception e) {
			return -1;
		} finally {
			close(helper, db);
		}
	}
	
	/**
	 * Removes all rows of the module, live and snapshot alike and across versions. Returns the
	 * number removed, or -1 on error.
	 */
	public int delete(String module) {
		SQLiteDatabase db = null;
		DBHelper helper = null;
		try {
			helper = new DBHelper(getContext());
			db = helper.getWritableDatabase();
			int id = db.delete("user_click_record", "module=?", new String[] {module});
			return id;
		} catch (Exception e) {
			return -1;
		} finally {
			close(helper, db);
		}
	}
	
	/**
	 * Empties the whole click table and returns the rows removed, or -1 on error.
	 */
	public int deleteAll() {
		SQLiteDatabase db = null;
		DBHelper helper = null;
		try {
			helper = new DBHelper(getContext());
			db = helper.getWritableDatabase();
			int id = db.delete("user_click_record", null, null);
			return id;
		} catch (Exception e) {
			return -1;
		} finally {
			close(helper, db);
		}
	}
}
