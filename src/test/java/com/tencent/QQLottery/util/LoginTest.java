package com.tencent.QQLottery.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentValues;

import com.tencent.QQLottery.AppDriver;
import com.tencent.QQLottery.AppTest;
import com.tencent.QQLottery.db.DBHelper;
import com.tencent.QQLottery.db.UserDB;
import com.tencent.cdk.model.ShareUserLogin;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** QQ auto login: the stored account, the sign-in stand-in's tickets, then the server's user_login. */
public class LoginTest extends AppTest {

    @Test
    public void storedAccountLogsInThroughTheServer() throws Exception {
        AppDriver app = startApp();
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(AppLogin.checkLogin());

        ContentValues v = new ContentValues();
        v.put(DBHelper.USER_NAME, "20002");
        v.put(DBHelper.USER_WX_TYPE, 0);
        v.put(DBHelper.IS_AUTOLogin, 1);
        UserDB.insert(act, v);

        List<String> events = new ArrayList<>();
        AppLogin login = new AppLogin(act, true, false);
        login.SetloginListener(new AppLogin.LoginListener() {
            public void loginSucc(int requestCode) { events.add("succ " + requestCode); }
            public void loginFail(int requestCode) { events.add("fail " + requestCode); }
            public void loginStart() { events.add("start"); }
        });
        login.autoLogin(act, 7);
        for (int i = 0; i < 100 && !events.contains("succ 7"); i++) app.settle(50);

        assertEquals("[start, succ 7]", events.toString());
        assertTrue(AppLogin.checkLogin());
        assertEquals("u20002", ShareUserLogin.getUserLoginInfo().getUSER_ID());
        assertTrue(server.requests.contains("user_login"));
    }
}
