package com.tencent.QQLottery.jjc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ExpandableListView;
import android.widget.TextView;

import com.tencent.QQLottery.AppDriver;
import com.tencent.QQLottery.AppTest;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.Scanner;

/** 004's jobs from the home page: football picks, the buy page's sums and cap, the order on the server. */
public class JjcJobsTest extends AppTest {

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
        AppDriver app = startApp();
        // the first-run guide opens match 1's analysis: close the guide, fold the analysis
        app.run("open TogetherBuyHall_jczqChoose").run("back").run("tap 英超");
        app.run("tap 1.55").run("tap 1.65"); // 阿森纳胜, 曼城胜
        assertTrue(app.screen(), app.screen().contains("已选 | 2 | 场比赛"));
        app.run("tap btn_affirm_choose");
        assertTrue(page(app), page(app).endsWith("JczqHhBuyActivity"));
        // 2串1: one bet of 2 yuan, prize 1.55 x 1.65 x 2
        assertEquals("1", text(app, "int_note"));
        assertEquals("2", text(app, "int_money"));
        assertEquals("5.12~5.12", text(app, "total_amount"));
        // not logged in: the login page, then the order goes on by itself
        app.run("tap submitBtn").run("tap QQ登录").run("wait 1500");
        assertTrue(page(app), page(app).endsWith("BuySuccessActivity"));
        assertEquals("98.00", balance());
        assertTrue(app.errors().toString(), app.errors().isEmpty());
    }

    @Test
    public void buyPageKeepsTenThousandBetCap() throws Exception {
        AppDriver app = startApp();
        app.run("open TogetherBuyHall_jczqChoose").run("back");
        ExpandableListView list = (ExpandableListView) app.find("elv_sport_expand", true);
        // three matches, each with every bf, bqspf and zjq option (48): 3串1 alone is 110592 bets
        for (int m = 0; m < 3; m++) {
            list.setSelectedChild(0, m, true); // scrolled to the top
            app.run("wait 100").run("tap 更多");
            String[] plays = {"bf", "bqspf", "zjq"};
            int[] options = {31, 9, 8};
            for (int p = 0; p < 3; p++) {
                for (int i = 0; i < options[p]; i++) app.find("ll_pop_" + plays[p] + "_" + i, true).performClick();
            }
            app.run("tap confirm_btn");
        }
        app.run("tap btn_affirm_choose").run("tap btn_gg_2c1").run("tap btn_gg_3c1");
        assertEquals("投注注数不能超过10000注", ShadowToast.getTextOfLatestToast());
        assertTrue(text(app, "int_note"), Integer.parseInt(text(app, "int_note")) <= 10000);
        assertTrue(app.errors().toString(), app.errors().isEmpty());
    }
}
