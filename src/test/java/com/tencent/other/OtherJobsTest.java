package com.tencent.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.tencent.QQLottery.AppDriver;
import com.tencent.QQLottery.AppTest;
import com.tencent.QQLottery.model.UserInfoUpdate;
import com.tencent.QQLottery.util.AppData;
import com.tencent.cdk.business.BConstants;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** 009's jobs from the start command's routes: account, bets, chases, coupons, withdrawal, order success, share. */
public class OtherJobsTest extends AppTest {

    private AppDriver app;

    /** The app started and logged in through the login page, as a user does. */
    private AppDriver loggedIn() throws Exception {
        app = startApp();
        app.run("open loginListener_loginFail").run("tap btn_qq_login").settle(1500);
        return app;
    }

    private AppDriver go(String... steps) {
        for (String s : steps) app.run(s);
        assertTrue(app.errors().toString(), app.errors().isEmpty());
        return app;
    }

    private String page() {
        String c = app.top().getIntent().getStringExtra("extra.class");
        return c.substring(c.lastIndexOf('.') + 1);
    }

    /** The page shows the texts: waits up to 5 s for them, as a slow machine may need. */
    private void seen(String page, String... texts) throws Exception {
        for (int i = 0; i < 25 && !(page.equals(page()) && java.util.Arrays.stream(texts).allMatch(app.screen()::contains)); i++) app.settle(200);
        assertEquals(ShadowToast.getTextOfLatestToast(), page, page());
        for (String t : texts) assertTrue(t + " in " + app.screen(), app.screen().contains(t));
    }

    /** Jobs 7 and 16: a 22-yuan ssq bet (007's buy page) with a coupon picked on the more-coupons page, then the order result and its plan. */
    @Test
    public void betWithCouponThenOrderSuccessAndPlan() throws Exception {
        loggedIn();
        go("scheme qqlottery://qqlottery?page=choose&info={\"lotteryId\":\"ssq\"}", "wait 800", "tap 机选", "tap 确定", "wait 800",
                "tap 机选5注", "tap 机选5注", "tap 我已阅读并同意", "tap 立即投注", "wait 1000");
        assertTrue(app.screen(), app.screen().contains("通用彩金券") && app.screen().contains("20.00元"));
        go("tap coupon_more_tv", "wait 800");
        seen("MoreCouponBetActivity", "双色球券", "投注  20.00元");
        go("tap 双色球券");
        seen("MoreCouponBetActivity", "投注  17.00元");
        go("tap confirmButton", "wait 1000");
        seen("BuySuccessActivity", "投注成功", "查看方案");
        assertTrue(server.requests.contains("order_index"));
        go("tap 查看方案", "wait 1000");
        seen("MyBettingDetailsActivity", "等待开奖", "22.00元", "11注1倍");
        // the coupon used is gone from the list
        go("open MyLottery_coupon", "wait 800");
        seen("MyCouponActivity", "满10元可用");
        assertTrue(app.screen(), !app.screen().contains("双色球满20元可用"));
        go("tap state_button_2", "wait 800");
        seen("MyCouponActivity", "双色球满20元可用");
    }

    /** Job 9: identity, bind a card (a short number refused), verify the id card, withdraw to it; then the card list and the withdrawal's detail. */
    @Test
    public void bindVerifyAndWithdrawToCard() throws Exception {
        loggedIn();
        go("open GunQiuGuess_UserLotteryInfo", "wait 800", "tap userlotteryinfo_mylotterylayout", "wait 800", "tap MyLoty_Draw_Layout", "wait 800",
                "type drawl_real_name_et 张三", "type drawl_id_num_et 11010519491231002X", "type drawl_draw_money_et 10", "tap drawl_bind_btn", "wait 800");
        seen("BindBankActivity", "工商银行");
        go("type bind_bank_no 1234", "tap btn_bind_bank");
        assertEquals("请输入16至19位银行卡号", ShadowToast.getTextOfLatestToast());
        go("type bind_bank_no 6222021234567890123", "tap btn_bind_bank", "wait 500");
        seen("VerifyCardActivity", "110************02X");
        go("type withdrawl_param_verify_card_input 11010519491231002X", "tap withdrawl_param_verify_card_confirm_inner", "wait 800");
        seen("WithDrawalToBankActivity", "工商银行(0123)");
        go("tap payjc_withdrawl_to_bank_layout", "wait 500");
        seen("MyBankActivity", "(尾号0123)");
        go("back", "tap payjc_withdrawl_to_bank_post", "wait 800");
        seen("WithDrawalResultActivity", "银行处理中");
        assertTrue(server.requests.containsAll(java.util.Arrays.asList("updateUserInfo", "addBankCard", "drawMoney")));
        // its row in 账户明细 opens the withdrawal's detail
        go("tap btn_confirm", "back", "tap 账户", "wait 800", "tap 提款");
        seen("WithdrawlDetailActivity", "提款处理中", "提款金额：10.00元（手续费0.00元）", "提款至：工商银行(尾号0123)", "提交申请  ");
        // the WeChat account has no card: 绑定银行卡 opens the binding page, not the QQ account's card
        go("open Init_HomeFragment {\"presentType\":4}", "tap 设置", "tap 退出登录", "tap 登录", "tap btn_wx_login", "wait 1500", "tap 提款", "wait 800",
                "type drawl_real_name_et 王五", "type drawl_id_num_et 11010519491231002X", "type drawl_draw_money_et 10", "tap drawl_bind_btn", "wait 800");
        seen("BindBankActivity", "请输入16至19位银行卡号");
    }

    /** Job 9: the ID card check, opened where no account was fetched (so no ID card on record), refuses the input and stays. */
    @Test
    public void verifyCardWithNoIdCardOnRecord() throws Exception {
        AppData.userInfoUpdate = new UserInfoUpdate(); // a new process: the tests before left theirs
        loggedIn();
        go("open BindBank_VerifyCard", "type withdrawl_param_verify_card_input 11010519491231002X", "tap withdrawl_param_verify_card_confirm_inner");
        seen("VerifyCardActivity");
        assertEquals("身份证号码不正确", ShadowToast.getTextOfLatestToast());
    }

    /** Jobs 6 and 3: a dlt chase of three periods is listed with the plans; cancelling pays its two open periods back. */
    @Test
    public void chaseOrderListedCancelledAndPaidBack() throws Exception {
        loggedIn();
        go("scheme qqlottery://qqlottery?page=choose&info={\"lotteryId\":\"dlt\"}", "wait 1000", "shake", "wait 2000", "tap 确定", "wait 1000",
                "tap increaseLayout", "tap increaseLayout", "tap 立即投注", "wait 1500", "open MyLottery_zhuihao", "wait 800", "tap 6.00元", "wait 800");
        seen("MyZhuiHaoDetailActvity", "大乐透", "已追1期/共3期");
        go("tap cancel_bottom_button", "tap 确定", "wait 800");
        seen("MyZhuiHaoDetailActvity", "已追3期/共3期", "追号完成");
        go("open GunQiuGuess_UserLotteryInfo", "wait 800", "tap userlotteryinfo_mylotterylayout", "wait 800", "tap MyLoty_Account_Layout", "wait 800");
        seen("MyAccountActivity", "追号撤单", "+4.00元", "-6.00元");
    }

    /** Jobs 5 and 2: join a plan (share sheet in the plugin's full-screen style), then a phone number with a mistyped one first. */
    @Test
    public void joinPlanShareAndPhone() throws Exception {
        loggedIn();
        go("open HemaiListAdapter_HemaiBuy {\"project_id\":\"90001\",\"loty_name\":\"ssq\",\"play_name\":\"ssq_ds\",\"project_no\":\"HM90001\",\"payType\":\"0\"}",
                "wait 800", "tap 分享");
        assertTrue(app.screen().contains("微信好友 | 朋友圈 | QQ空间 | QQ好友 | 取消"));
        go("back", "tap 购买", "wait 1000");
        seen("BuySuccessActivity", "投注成功");
        go("back", "open MyLottery_record", "wait 1000", "tap 双色球", "wait 1000");
        seen("MyHemaiDetailsActivity", "HM90001", "(1份)");
        go("tap 分享"); // the plan's share link shows 分享 on its top bar
        assertTrue(app.screen().contains("微信好友 | 朋友圈 | QQ空间 | QQ好友 | 取消"));
        go("back", "back", "open GunQiuGuess_UserLotteryInfo", "wait 800", "tap userlotteryinfo_mylotterylayout", "wait 800", "tap 个人信息", "wait 500",
                "tap UserInfo_phone_text", "type my_edt_phone_number 1380013800", "tap my_btn_get_verify_code");
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        go("type my_edt_phone_number 13800138000", "tap my_btn_get_verify_code", "wait 800");
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
    }

    /** Job 5: a plan's page, after a join (a first one asks for a nickname), joins again past the shares left: it buys those, at the price shown. */
    @Test
    public void secondJoinBuysTheSharesLeft() throws Exception {
        java.util.List<String> units = new java.util.ArrayList<>();
        record("order_join", p -> units.add(p.get("buyNum")));
        app = startApp(); // the WeChat account, with its own 100 yuan
        go("open loginListener_loginFail", "tap btn_wx_login", "wait 1500",
                "open MyAccount_MyHemaiDetails {\"project_id\":\"90002\",\"loty_name\":\"jczq\",\"play_name\":\"jczq_hh\",\"project_no\":\"HM90002\"}", "wait 800",
                "type multiple_count 30", "tap btnBuy", "wait 800", "type et_nick_name 小王", "tap 确定", "wait 800", "tap btnBuy", "wait 800", "tap 确定", "wait 800");
        seen("MyHemaiDetailsActivity", "仅剩：10份", "10元");
        go("tap btnBuy", "wait 800");
        assertEquals("[30, 10]", units.toString());
    }

    /**
     * Job 9: a withdrawal to the wallet with a real name, which the account had none of; with no ID
     * card on record the server answers -4000 and the page asks for it first (完善身份信息); 个人信息
     * then shows the name and the card.
     */
    @Test
    public void walletThenRealName() throws Exception {
        loggedIn();
        go("open GunQiuGuess_UserLotteryInfo", "wait 800", "tap userlotteryinfo_mylotterylayout", "wait 800",
                "tap MyLoty_Draw_Layout", "wait 800", "type drawl_real_name_et 李四", "type drawl_id_num_et 11010519491231002X",
                "type drawl_draw_money_et 10", "tap drawl_submit_btn", "wait 1000");
        seen("PerfectIdCardActivity");
        go("type et_card_id 11010519491231002X", "tap perfect_submit", "wait 800", "tap drawl_submit_btn", "wait 1000");
        seen("CftWithDrawlSucActivity");
        assertTrue(server.requests.contains("toDrawing"));
        // back from the success page opens the withdrawal page anew (its onKeyDown), back again to 我的彩票
        go("back", "wait 800", "back", "tap 个人信息", "wait 800");
        seen("MyInfoActivity", "李四", "110************02X");
    }

    /** Job 8: a letter's page fills the template with its title and text; its link is left to the page to open. */
    @Test
    public void letterShowsTextAndLink() throws Exception {
        loggedIn();
        go("open MyLottery_letter", "wait 800", "tap 欢迎使用天天竞彩", "wait 800");
        WebView web = (WebView) ((android.view.ViewGroup) app.find("container_lay", true)).getChildAt(0);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<h3>欢迎使用天天竞彩</h3>") && html.contains("点击查看新手指南 http://m.lottery.example/help"));
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://m.lottery.example/help"));
    }

    /** Job 7: a 2-yuan bet with the 2-yuan coupon (least 10 yuan) is told how much more it takes. */
    @Test
    public void couponBelowLeastAmountIsTold() throws Exception {
        loggedIn();
        go("open MyLottery_coupon", "wait 800", "tap 去投注", "wait 800", "tap 机选", "tap 确定", "wait 800", "tap 立即投注", "wait 800");
        assertTrue(app.screen(), app.screen().contains("再买 | 8.00元 | ，可使用\"通用彩金券\" | 继续选号 | 不用券，直接支付"));
    }

    /** Jobs 13: the version line, help on the app's host, and the about page. */
    @Test
    public void settingsVersionHelpAndAbout() throws Exception {
        loggedIn();
        go("open Init_HomeFragment {\"presentType\":4}", "tap 设置", "wait 800");
        seen("TtjcSettingsActivity", "当前版本  v1.0");
        go("tap 帮助", "wait 500");
        assertEquals("BrowserActivity", app.top().getClass().getSimpleName());
        assertTrue(app.screen(), app.screen().contains("http://m.lottery.example/touch/product/caipiao_app.html?platform=14"));
        go("back", "tap 关于我们");
        seen("AboutUsActivity", "关于我们", "版本  v1.0");
    }

    /**
     * Job 2: the real name and the ID card written from 个人信息 (a short card refused); the page a refused bet opens answers PerfectIdCard_OK.
     */
    @Test
    public void idCardWrittenThenPerfected() throws Exception {
        // a WeChat login: a new account, with no name or ID card on record (walletThenRealName writes the QQ
        // account's); 个人信息 opened through 我的彩票, which fetches the account
        app = startApp();
        go("open loginListener_loginFail", "tap btn_wx_login", "wait 1500", "open GunQiuGuess_UserLotteryInfo", "wait 800", "tap userlotteryinfo_mylotterylayout", "wait 800",
                "tap 个人信息", "wait 800", "tap UserInfo_real_name_text", "type et_write_realname_do 王五", "tap btn_write_realname_confirm", "wait 800");
        seen("MyInfoActivity", "王五");
        go("tap UserInfo_idcard_button", "type et_write_card_do 1101051949", "tap btn_write_idcard_confirm");
        assertEquals("身份证号码不正确", ShadowToast.getTextOfLatestToast());
        go("type et_write_card_do 11010519491231002X", "tap btn_write_idcard_confirm", "wait 800");
        seen("MyInfoActivity", "110************02X");
        go("open DigitalBuyBase_PerfectIdCard");
        Activity perfect = app.top();
        go("type et_card_id 11010519491231002X", "tap perfect_submit", "wait 800");
        assertTrue(perfect.isFinishing());
        assertEquals(BConstants.PerfectIdCard_OK, shadowOf(perfect).getResultCode());
        go("open SportsBuyBase_perfectIdCard"); // what a sports bet or joint buy refused with -4000 opens
        seen("PerfectIdCardActivity", "完善身份信息");
        go("back", "open SportsHemai_perfectIdCard");
        seen("PerfectIdCardActivity", "完善身份信息");
    }

    /**
     * Jobs 16 and 4: an order still being made is titled as the order's result; its button opens the list titled 购彩记录,
     * which asks for its next page as it is scrolled to its end (the 11th record stands on page 2); when that page
     * fails, 重新加载 brings it once it answers, and the error view leaves the list.
     */
    @Test
    public void pendingOrderResultThenBetRecords() throws Exception {
        boolean[] down = {true}; // later pages fail until the test sets this false
        record("twsGetCenterRecord", p -> {
            if (down[0] && !"1".equals(p.get("page"))) throw new IllegalStateException("page down");
        });
        loggedIn();
        go("open DigitalBuyBase_BuySuccess {\"lotyName\":\"ssq\",\"buy_result_state\":\"3\"}", "wait 500");
        seen("BuySuccessActivity", "投注结果 | 订单生成中，请稍后确认");
        go("tap 查看投注记录", "wait 800");
        seen("MyWxBettingListActvity", "购彩记录 | 双色球");
        app.run("tap 七乐彩").run("wait 800");
        assertTrue(app.errors().remove(0).startsWith("tap 七乐彩") && app.screen().contains("网络不给力"));
        down[0] = false;
        go("tap btn_refresh", "wait 800");
        assertFalse(app.screen(), app.screen().contains("网络不给力"));
        go("tap 七乐彩", "wait 800");
        seen("MyBettingDetailsActivity", "七乐彩", "第2024052期");
    }

    /** Job 13: 设置 names each row once; 应用推荐 opens the app recommendations under that title. */
    @Test
    public void settingsRowsOnceThenAppAdvice() throws Exception {
        loggedIn();
        go("open Init_HomeFragment {\"presentType\":4}", "tap 设置", "wait 800");
        seen("TtjcSettingsActivity", "设置 | 摇一摇 | 清除缓存 | 清除帐号 | 意见反馈 | 关于我们 | 检查更新 | 应用推荐 | 帮助");
        go("tap 应用推荐", "wait 500");
        assertEquals("BrowserActivity", app.top().getClass().getSimpleName());
        assertTrue(app.screen(), app.screen().startsWith("应用推荐 | "));
    }
}
