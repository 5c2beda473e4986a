/*
 * Runs Robolectric tests of DBHelper and UserDB on the app's SQLite database. The first test
 * writes a version-1 user table under the database name that DBHelper opens, so
 * getWritableDatabase must run every upgrade step up to version 4. The second stores seven
 * accounts and checks UserDB's listing order, lookup and deletion.
 */
package com.tencent.QQLottery.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.QQLottery.model.UserInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The saved-accounts database: its upgrade steps and the account store. */
@RunWith(RobolectricTestRunner.class)
public class AccountDbTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void versionOneDatabaseUpgradesThroughEveryStep() {
        // The old database is built before any DBHelper opens it, so the helper upgrades it
        // instead of creating a new one.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(ctx.getDatabasePath("com.tencent.QQLottery"), null);
        old.execSQL("CREATE TABLE user (id integer primary key autoincrement, userName text not null,"
                + " isRemeberPwd int, pwd blob, lastLoginDate long)");
        old.execSQL("INSERT INTO user (userName, lastLoginDate) VALUES ('10001', 5)");
        // Version 1 makes SQLiteOpenHelper run the upgrade from 1 to 4 when the helper opens it.
        old.setVersion(1);
        old.close();

        SQLiteDatabase db = new DBHelper(ctx).getWritableDatabase();
        assertEquals(4, db.getVersion());
        Cursor c = db.query("user", null, null, null, null, null, null);
        // Columns that the upgrade steps add to the user table.
        for (String column : new String[] {"isAuto", "isAutoLogin", "weixinId", "userWeixinType", "userLskey",
                "userId", "modify_nick_name", "wx_user_key"}) {
            assertTrue(column, c.getColumnIndex(column) >= 0);
        }
        assertTrue(c.moveToFirst());
        // The row kept from version 1 gets 0 in the new userWeixinType column.
        assertEquals(0, c.getInt(c.getColumnIndex("userWeixinType")));
        c.close();
        // This query throws if the upgrade did not create user_click_record.
        db.query("user_click_record", null, null, null, null, null, null).close();
        db.close();
    }

    @Test
    public void accountsAreStoredNewestFirstWithoutWeixinUsers() {
        // lastLoginDate equals i, so a higher number is a newer login; account 6 is the only
        // WeChat one.
        for (int i = 1; i <= 7; i++) {
            ContentValues v = new ContentValues();
            v.put(DBHelper.USER_NAME, "1000" + i);
            v.put(DBHelper.LAST_LOGIN_DATE, (long) i);
            v.put(DBHelper.USER_WX_TYPE, i == 6 ? 1 : 0);
            v.put(DBHelper.IS_AUTOLogin, 1);
            assertTrue(UserDB.insert(ctx, v) > 0);
        }
        List<UserInfo> users = UserDB.select(ctx);
        // select gives four here, newest first and without the WeChat account 10006, so 10007 is
        // followed by 10005.
        assertEquals(4, users.size());
        assertEquals("10007", users.get(0).nickName);
        assertEquals("10005", users.get(1).nickName);

        UserInfo found = UserDB.isContain(ctx, "10002");
        assertEquals(2L, found.lastLoginDate);
        UserDB.delete(ctx, found.id);
        // After deletion isContain returns a UserInfo with id 0, not null.
        assertEquals(0, UserDB.isContain(ctx, "10002").id);
        UserDB.deleteAll(ctx);
        assertTrue(UserDB.select(ctx).isEmpty());
    }
}
