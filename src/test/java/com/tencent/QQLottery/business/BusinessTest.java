package com.tencent.QQLottery.business;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;

import com.tencent.QQLottery.AppDriver;
import com.tencent.QQLottery.AppTest;
import com.tencent.QQLottery.db.DBHelper;
import com.tencent.QQLottery.db.UserDB;
import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.Utils;

/** 002's tests: the app started and logged in from a stored account; WeChat pay set to paid. */
abstract class BusinessTest extends AppTest {

    /** Starts the app and logs in the stored QQ account (server user_login) or WeChat account. */
    AppDriver loggedIn(boolean wx) throws Exception {
        AppDriver app = startApp();
        Activity act = app.top();
        ContentValues v = new ContentValues();
        v.put(DBHelper.USER_NAME, wx ? "wx30003" : "20002");
        v.put(DBHelper.USER_WX_TYPE, wx ? 1 : 0);
        v.put(DBHelper.IS_AUTOLogin, 1);
        if (wx) v.put(DBHelper.USER_ID, "u30003");
        if (wx) v.put(DBHelper.WEIXIN_ID, "wx30003");
        if (wx) v.put(DBHelper.USER_LSKEY, "wxkey");
        UserDB.insert(act, v);
        Utils.userLogout(); // the login of an earlier test in this JVM
        new AppLogin(act, true, false).autoLogin(act, 7);
        for (int i = 0; i < 100 && !AppLogin.checkLogin(); i++) app.settle(50);
        assertTrue("the stored account logs in", AppLogin.checkLogin());
        return app;
    }

    /** WeChat's answer to a pay request, as paid (errCode 0): test code only. */
    static void wxPaid(AppDriver app, String extData) throws Exception {
        Activity top = app.top();
        top.startActivity(new Intent().setClassName(top.getPackageName(), top.getPackageName() + ".wxapi.WXPayEntryActivity")
                .putExtra("_wxlocal_type", 5).putExtra("_wxlocal_errCode", 0).putExtra("_wxlocal_extData", extData));
        app.settle(1500);
    }
}
