package com.tencent.QQLottery.jjc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentValues;
import android.widget.TextView;

import com.tencent.QQLottery.AppDriver;
import com.tencent.QQLottery.AppTest;
import com.tencent.QQLottery.db.DBHelper;
import com.tencent.QQLottery.db.UserDB;
import com.tencent.QQLottery.util.AppLogin;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.Scanner;

/** 004's jobs from the home page: football picks, the buy page's sums and cap, the order on the server. */
public class JjcJobsTest extends AppTest {

    /** The app started, with the stored QQ account logged in (server user_login). */
    private AppDriver loggedIn() throws Exception {
        AppDriver app = startApp();
        Activity act = app.top();
        ContentValues v = new ContentValues();
        v.put(DBHelper.USER_NAME, "20002");
        v.put(DBHelper.IS_AUTOLogin, 1);
        UserDB.insert(act, v);
        new AppLogin(act, true, false).autoLogin(act, 7);
        for (int i = 0; i < 100 && !AppLogin.checkLogin(); i++) app.settle(50);
        return app;
    }

    private static String page(AppDriver app) {
        return app.top().getIntent().getStringExtra("extra.class");
    }

    private static String text(AppDriver app, String id) {
        return ((TextView) app.find(id, true)).getText().toString();
    }

    private static String balance() throws Exception {
        try (Scanner in = new Scanner(new URL(server.getBaseUrl() + "/user_getUserInfo").openStream(), "UTF-8")) {
            return new JSONObject(in.useDelimiter("\\A").next()).getJSONObject("data").getString("availableMoney");
        }
    }

    @Test
    public void footballPickBuyOrder() throws Exception {
        AppDriver app = loggedIn();
        app.run("open TogetherBuyHall_jczqChoose").run("back");
        app.run("tap 1.55").run("tap 1.65"); // 阿森纳胜, 曼城胜
        assertTrue(app.screen(), app.screen().contains("已选 | 2 | 场比赛"));
        app.run("tap btn_affirm_choose");
        assertTrue(page(app), page(app).endsWith("JczqHhBuyActivity"));
        // 2串1: one bet of 2 yuan, prize 1.55 x 1.65 x 2
        assertEquals("1", text(app, "int_note"));
        assertEquals("2", text(app, "int_money"));
        assertEquals("5.12~5.12", text(app, "total_amount"));
        app.run("tap submitBtn").run("wait 1500");
        assertTrue(page(app), page(app).endsWith("BuySuccessActivity"));
        assertEquals("98.00", balance());
        assertTrue(app.errors().toString(), app.errors().isEmpty());
    }

    @Test
    public void buyPageKeepsTenThousandBetCap() throws Exception {
        AppDriver app = startApp();
        app.run("open TogetherBuyHall_jczqChoose").run("back");
        // three matches, each with every bf, bqspf and zjq option (48): 3串1 alone is 110592 bets
        for (int m = 0; m < 3; m++) {
            app.run("tap 更多");
            for (String play : new String[] {"bf", "bqspf", "zjq"}) {
                for (int i = 0; ; i++) {
                    try {
                        app.find("ll_pop_" + play + "_" + i, true).performClick();
                    } catch (IllegalArgumentException end) {
                        break;
                    }
                }
            }
            app.run("tap confirm_btn");
        }
        app.run("tap btn_affirm_choose").run("tap btn_gg_2c1").run("tap btn_gg_3c1");
        assertEquals("投注注数不能超过10000注", ShadowToast.getTextOfLatestToast());
        assertTrue(text(app, "int_note"), Integer.parseInt(text(app, "int_note")) <= 10000);
        assertTrue(app.errors().toString(), app.errors().isEmpty());
    }
}
