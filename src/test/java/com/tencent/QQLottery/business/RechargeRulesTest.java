/*
 * Checks the recharge page's amount validation, yuan-to-fen conversion and channel choice through
 * the prepay requests that reach the server. recharge() logs in and installs a GetPayInfo handler
 * that records each request in prepays and answers retCode -1. Opening MyLottery_recharge with a
 * type and money in its JSON starts payment at once, so an empty prepays list means the amount was
 * stopped before the server.
 */
package com.tencent.QQLottery.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.QQLottery.AppDriver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The recharge page's rules: amount checks, yuan to fen, payment channel choice and memory. */
public class RechargeRulesTest extends BusinessTest {

    /** The prepay requests the server got, as "paychannel:payfee[:login_type]". */
    private final List<String> prepays = new ArrayList<>();

    /**
     * JUnit 4 makes a new instance for each test method, so prepays starts empty in every test.
     */
    private AppDriver recharge(boolean wx) throws Exception {
        AppDriver app = loggedIn(wx);
        server.on("GetPayInfo", (p, data) -> {
            // login_type is added only when the request carries it, e.g. "15:1000:5" for a WeChat
            // user.
            prepays.add(p.get("paychannel") + ":" + p.get("payfee") + (p.containsKey("login_type") ? ":" + p.get("login_type") : ""));
            return new JSONObject().put("retCode", "-1").put("errMsg", "");
        });
        return app;
    }

    @Test
    public void malformedAmountsAreRefusedAndYuanBecomesWholeFen() throws Exception {
        AppDriver app = recharge(false);
        String wrong = "请输入正确的充值金额", decimals = "充值金额最多保留两位小数";
        // Each pair is an input and the toast it must raise; none of them may produce a prepay.
        String[][] cases = {{"", wrong}, {".", wrong}, {"abc", wrong}, {"0.001", wrong}, {"12.345", decimals}};
        for (String[] c : cases) {
            app.run("open MyLottery_recharge {\"type\":\"pay_cft\",\"money\":\"" + c[0] + "\"}");
            assertEquals(c[0], c[1], ShadowToast.getTextOfLatestToast());
            app.run("back");
        }
        assertTrue(prepays.toString(), prepays.isEmpty());
        app.run("open MyLottery_recharge {\"type\":\"pay_cft\",\"money\":\"9.95\"}").run("back");
        app.run("open MyLottery_recharge {\"type\":\"pay_wx\",\"money\":\"0.01\"}");
        // 9.95 yuan reaches the server as 995 fen on channel 14 (pay_cft), and 0.01 as 1 fen on
        // channel 15 (pay_wx).
        assertEquals("[14:995, 15:1]", prepays.toString());
    }

    @Test
    public void chosenChannelIsUsedAndComesFirstNextTime() throws Exception {
        AppDriver app = recharge(false);
        // With no money given, paying with 财付通 sends the default 1000 fen.
        app.run("open MyLottery_recharge").run("tap 财付通").run("tap pay_button").run("back");
        assertTrue(app.errors().toString(), app.errors().isEmpty());
        app.run("open MyLottery_recharge");
        // The remembered channel shows alone, with 微信支付 not on screen.
        assertTrue(app.screen(), app.screen().contains("财付通") && !app.screen().contains("微信支付"));
        app.run("tap pay_button");
        assertEquals("[14:1000, 14:1000]", prepays.toString());
    }

    @Test
    public void wechatUsersPayByWechatOnly() throws Exception {
        AppDriver app = recharge(true);
        app.run("open MyLottery_recharge {\"type\":\"pay_cft\",\"money\":\"10\"}");
        // A WeChat user's pay_cft request is refused with this toast, and paying afterwards goes
        // out on channel 15 with login_type 5.
        assertEquals("微信用户仅支持微信支付充值", ShadowToast.getTextOfLatestToast());
        assertFalse(app.screen(), app.screen().contains("财付通"));
        app.run("tap pay_button");
        assertEquals("[15:1000:5]", prepays.toString());
    }
}
