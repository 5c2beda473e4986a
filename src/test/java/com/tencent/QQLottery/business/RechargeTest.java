package com.tencent.QQLottery.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.QQLottery.AppDriver;
import com.tencent.QQLottery.util.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Recharge (MyRechargeActivity, opened from the user centre) and its promo bonus. */
public class RechargeTest extends BusinessTest {

    @Test
    public void quickAmountPaysThroughWechatWhichAnswersUnpaid() throws Exception {
        Utils.userLogout(); // the other test's login in this JVM
        server.requests.clear();
        AppDriver app = startApp(); // a new user: user centre → 充值 → login page → back → 充值
        app.run("open Init_HomeFragment {\"presentType\":4}").run("tap rl_recharge").run("tap QQ登录").run("wait 1500");
        app.run("tap rl_recharge").run("wait 1000").run("type amount_input 12.345").run("tap pay_button");
        assertEquals("充值金额最多保留两位小数", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests.contains("user_login") && !server.requests.contains("GetPayInfo"));
        app.run("tap quick_amount_50").run("tap pay_button").settle(1500);
        assertTrue(app.errors().toString(), app.errors().isEmpty());
        assertTrue(server.requests.contains("GetPayInfo"));
        assertEquals("已取消充值操作", ShadowToast.getTextOfLatestToast());
        assertEquals("com.tencent.QQLottery.business.ui.MyRechargeActivity", app.top().getIntent().getStringExtra("extra.class"));
    }

    @Test
    public void paidWechatRechargeBringsTheBonusAboveTheMinimumOnly() throws Exception {
        AppDriver app = loggedIn(false);
        app.run("open MyLottery_recharge {\"flag\":\"1\",\"callbackUrl\":\"https://lottery.example/tws/recharge/rechargeParty\",\"minMoney\":\"20\"}");
        app.run("type amount_input 5").run("tap pay_button");
        assertTrue(app.screen(), app.screen().contains("需充值20元以上才能获赠彩金哦！"));
        app.run("back").run("type amount_input 20").run("tap pay_button").settle(1500);
        wxPaid(app, null);
        assertTrue(app.errors().toString(), app.errors().isEmpty());
        assertTrue(server.requests.contains("rechargeParty"));
        assertTrue(app.screen(), app.screen().contains("恭喜您充值20.00元"));
    }
}
