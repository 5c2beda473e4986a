/*
 * Tests recharge through MyRechargeActivity, reached from the user centre or through
 * MyLottery_recharge. Payment answers are injected: wxPaid plays WeChat's result, and a message
 * sent to the page's handler plays the 财付通 result. Each test checks the server's request names,
 * toasts, on-screen text and the page class in the top activity's "extra.class" extra.
 */
package com.tencent.QQLottery.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Message;

import com.tencent.QQLottery.AppDriver;
import com.tencent.QQLottery.util.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Recharge (MyRechargeActivity, opened from the user centre) and its promo bonus. */
public class RechargeTest extends BusinessTest {

    @Test
    public void quickAmountPaysThroughWechatWhichAnswersUnpaid() throws Exception {
        Utils.userLogout(); // the other test's login in this JVM
        // Clearing the recorded requests leaves only this test's requests for the checks below.
        server.requests.clear();
        AppDriver app = startApp(); // a new user: user centre → 充值 → login page → back → 充值
        // With no login, tapping rl_recharge leads to the login page, and logging in there returns
        // to the user centre.
        app.run("open Init_HomeFragment {\"presentType\":4}").run("tap rl_recharge").run("tap QQ登录").run("wait 1500");
        app.run("tap rl_recharge").run("wait 1000").run("type amount_input 12.345").run("tap pay_button");
        assertEquals("充值金额最多保留两位小数", ShadowToast.getTextOfLatestToast());
        // The bad amount is refused before any GetPayInfo request, while the login has already
        // reached the server.
        assertTrue(server.requests.contains("user_login") && !server.requests.contains("GetPayInfo"));
        // quick_amount_50 replaces the rejected amount; the unpaid answer gives the cancel toast
        // and leaves the recharge page on top.
        app.run("tap quick_amount_50").run("tap pay_button").settle(1500);
        assertTrue(app.errors().toString(), app.errors().isEmpty());
        assertTrue(server.requests.contains("GetPayInfo"));
        assertEquals("已取消充值操作", ShadowToast.getTextOfLatestToast());
        assertEquals("com.tencent.QQLottery.business.ui.MyRechargeActivity", app.top().getIntent().getStringExtra("extra.class"));
    }

    @Test
    public void paidWechatRechargeBringsTheBonusAboveTheMinimumOnly() throws Exception {
        AppDriver app = loggedIn(false);
        // flag 1 with minMoney 20 turns on the bonus check: 5 yuan shows the tip, and exactly 20
        // passes.
        app.run("open MyLottery_recharge {\"flag\":\"1\",\"callbackUrl\":\"https://lottery.example/tws/recharge/rechargeParty\",\"minMoney\":\"20\"}");
        app.run("type amount_input 5").run("tap pay_button");
        assertTrue(app.screen(), app.screen().contains("需充值20元以上才能获赠彩金哦！"));
        app.run("back").run("type amount_input 20").run("tap pay_button").settle(1500);
        // A plain recharge passes null extData, where the buy-page flow passes its action type.
        wxPaid(app, null);
        assertTrue(app.errors().toString(), app.errors().isEmpty());
        // Once paid, the app calls the rechargeParty path from callbackUrl, and the screen shows
        // the bonus message.
        assertTrue(server.requests.contains("rechargeParty"));
        assertTrue(app.screen(), app.screen().contains("恭喜您充值20.00元"));
    }

    @Test
    public void paidTenpayRechargeIsQueriedAndTipped() throws Exception {
        AppDriver app = loggedIn(false);
        app.run("open MyLottery_recharge").run("tap 财付通").run("type amount_input 20").run("tap pay_button").settle(1500);
        app.run("back"); // the Tenpay stand-in is not installed: its install prompt
        // Tenpay's answer to the payment, as paid: test code only
        Object page = ReflectionHelpers.getField(app.top(), "remoteActivity");
        Message.obtain((Handler) ReflectionHelpers.getField(page, "mHandler"), 100,
                "{\"statusCode\":\"0\",\"callback_url\":\"https://lottery.example/tws/recharge/RechargeCallback\"}").sendToTarget();
        app.settle(1500);
        // The app calls the callback_url's path, then opens TipDialogActivity with the server's
        // text.
        assertTrue(server.requests.contains("RechargeCallback"));
        assertEquals("com.tencent.QQLottery.business.ui.TipDialogActivity", app.top().getIntent().getStringExtra("extra.class"));
        assertTrue(app.screen(), app.screen().contains("查询成功 | 充值已到账，可用余额")); // the server's words
        // Confirming the tip returns to MyRechargeActivity.
        app.run("tap 确定");
        assertTrue(app.errors().toString(), app.errors().isEmpty());
        assertEquals("com.tencent.QQLottery.business.ui.MyRechargeActivity", app.top().getIntent().getStringExtra("extra.class"));
        // next time Tenpay, the last payment, stands first and WeChat behind 其他支付方式; choosing WeChat swaps them
        app.run("back").run("open MyLottery_recharge");
        // 财付通, used last, now heads the list, and 微信支付 sits under 其他支付方式.
        assertTrue(app.screen(), app.screen().contains("| 财付通 | 其他支付方式 | 10元 |"));
        app.run("tap 其他支付方式").run("tap 微信支付");
        assertTrue(app.screen(), app.screen().contains("| 微信支付 | 其他支付方式 | 10元 |"));
        app.run("tap 微信支付").run("tap 其他支付方式"); // the row on top: nothing changes
        // Tapping the channel already on top leaves the order alone; opening 其他支付方式 then lists 财付通
        // below it.
        assertTrue(app.screen(), app.screen().contains("| 微信支付 | 其他支付方式 | 财付通 | 10元 |"));
        assertTrue(app.errors().toString(), app.errors().isEmpty());
    }
}
