/*
 * Drives the app through scripted AppDriver commands (open, back, tap, type, wait, shake) from the
 * football, basketball, 14-match/R9 and single-match choose pages to their buy, joint-buy and
 * success pages. Each test starts its own app with startApp, picks matches by tapping odds or
 * names, confirms, then checks the buy page's bet count, money and prize range. Where an order
 * goes through, it also checks the account balance drop and the toasts. The helpers page, text and
 * order are shared by the tests, and every test ends by asserting that the driver recorded no
 * errors.
 */
package com.tencent.QQLottery.jjc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.QQLottery.AppDriver;
import com.tencent.QQLottery.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** 004's jobs: football, basketball, 14-match/R9 and single-match picks and orders, shake, pairing, joint buy, short balance. */
public class JjcJobsTest extends AppTest {

    /**
     * Names the page on top by the "extra.class" string extra of the top activity's intent;
     * callers match only its end with endsWith, so the package prefix never matters.
     */
    private static String page(AppDriver app) {
        return app.top().getIntent().getStringExtra("extra.class");
    }

    /**
     * Casts whatever view the id finds to TextView, so the id must name a text view, or the cast
     * throws.
     */
    private static String text(AppDriver app, String id) {
        return ((TextView) app.find(id, true)).getText().toString();
    }

    /** Orders from the buy page; logged out, the login page comes first and the order goes on by itself. */
    private static void order(AppDriver app, String button) {
        app.run("tap " + button);
        // The login page is recognised by its QQ登录 text; when the app is already logged in the tap
        // is skipped, so the same helper serves both states.
        if (app.screen().contains("QQ登录")) app.run("tap QQ登录");
        // Gives the order time to reach the server and land on its result page before callers read
        // the top page or the balance.
        app.run("wait 1500");
    }

    @Test
    public void footballPickBuyOrder() throws Exception {
        AppDriver app = startApp();
        // Read before any pick so that the later difference is exactly the price charged; the 1e-9
        // delta absorbs double rounding.
        double before = balance().doubleValue();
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
        order(app, "submitBtn");
        assertTrue(page(app), page(app).endsWith("BuySuccessActivity"));
        assertEquals(before - 2, balance().doubleValue(), 1e-9);
        assertTrue(app.errors().toString(), app.errors().isEmpty());
    }

    @Test
    public void footballTwoInOnePickAndOrder() throws Exception {
        AppDriver app = startApp().run("open TogetherBuyHall_jczqChoose").run("back").run("tap 混合过关").run("tap 二选一");
        app.run("tap 1.55").run("tap 1.40"); // 阿森纳 让球, 曼城 胜: a tap on the side picks it
        assertTrue(app.screen(), app.screen().contains("已选 | 2 | 场比赛"));
        app.run("tap btn_affirm_choose");
        assertTrue(page(app), page(app).endsWith("Jczq2x1BuyActivity"));
        // Worked: 1.55 x 1.40 = 2.17, x 2 yuan = 4.34, one bet, so both ends match.
        assertEquals("4.34~4.34", text(app, "total_amount")); // 1.55 x 1.40 x 2
        order(app, "submitBtn");
        assertTrue(page(app), page(app).endsWith("BuySuccessActivity"));
        assertTrue(app.errors().toString(), app.errors().isEmpty());
    }

    @Test
    public void footballScorePrizeFromThePickedScores() throws Exception {
        AppDriver app = startApp().run("open TogetherBuyHall_jczqChoose").run("back").run("tap tv_top_title").run("tap 比分");
        app.run("tap 点击选择");
        // The popup's score options are numbered ll_pop_bf_0 to ll_pop_bf_30, so this loop ticks
        // all 31 of them.
        for (int i = 0; i < 31; i++) app.find("ll_pop_bf_" + i, true).performClick(); // 阿森纳: every score, the least 1:1 at 6.00
        app.run("tap 确定").run("tap 点击选择").run("tap 2:1").run("tap 确定"); // 曼城: 2:1 at 9.50 only, not 1:0 at 6.50
        app.run("tap 确定");
        assertTrue(page(app), page(app).endsWith("JczqBfBuyActivity"));
        // 31 scores for the first match times one score for the second gives 31 bets.
        assertEquals("31", text(app, "int_note"));
        assertEquals("114.00~2280.00", text(app, "total_amount")); // 6.00 x 9.50 x 2 ~ 120 x 9.50 x 2
        assertTrue(app.errors().toString(), app.errors().isEmpty());
    }

    @Test
    public void buyPageKeepsTenThousandBetCap() throws Exception {
        AppDriver app = startApp();
        app.run("open TogetherBuyHall_jczqChoose").run("back");
        ExpandableListView list = (ExpandableListView) app.find("elv_sport_expand", true);
        // three matches, each with every bf, bqspf and zjq option (48): 3串1 alone is 110592 bets
        for (int m = 0; m < 3; m++) {
            // Each match's 更多 button is only reachable while that match's row is in view, so match
            // m is brought up before every tap.
            list.setSelectedChild(0, m, true); // scrolled to the top
            app.run("wait 100").run("tap 更多");
            String[] plays = {"bf", "bqspf", "zjq"};
            // 31 + 9 + 8 = 48 options per match; these counts must agree with the popup ids, or
            // find fails on a missing option.
            int[] options = {31, 9, 8};
            for (int p = 0; p < 3; p++) {
                for (int i = 0; i < options[p]; i++) app.find("ll_pop_" + plays[p] + "_" + i, true).performClick();
            }
            app.run("tap confirm_btn");
        }
        // 2串1 over three matches is 3 pairs x 48 x 48 = 6912 bets, under the cap; 3串1 would add 48
        // x 48 x 48 = 110592, so the page refuses it with the toast below.
        app.run("tap btn_affirm_choose").run("tap btn_gg_2c1").run("tap btn_gg_3c1");
        assertEquals("投注注数不能超过10000注", ShadowToast.getTextOfLatestToast());
        assertTrue(text(app, "int_note"), Integer.parseInt(text(app, "int_note")) <= 10000);
        assertTrue(app.errors().toString(), app.errors().isEmpty());
    }

    @Test
    public void shakePicksTwoMatchesAndPairingListsTheirPairs() throws Exception {
        AppDriver app = startApp().run("open TogetherBuyHall_jczqChoose").run("back").run("tap 混合过关").run("tap 胜平负");
        // The wait lets the shake's random picks settle before the bar is read.
        app.run("shake").run("wait 2500");
        assertTrue(app.screen(), app.screen().contains("已选 | 2 | 场比赛"));
        app.run("tap btn_affirm_choose").run("tap 配对表").run("tap 展开");
        assertTrue(page(app), page(app).endsWith("JczqPeiDuiActivity"));
        assertTrue(app.screen(), app.screen().contains("1倍"));
        assertTrue(app.errors().toString(), app.errors().isEmpty());
    }

    @Test
    public void basketballHandicapPickAndCouponOrder() throws Exception {
        AppDriver app = startApp();
        double before = balance().doubleValue();
        app.run("open TogetherBuyHall_jclqChoose").run("back");
        assertTrue(app.screen(), app.screen().contains("| +3.5 |")); // the sign once
        app.run("tap 1.75").run("tap 确定");
        assertTrue(page(app), page(app).endsWith("JclqBuyActivity"));
        assertEquals("1", text(app, "int_note"));
        assertEquals("10", text(app, "int_money"));
        order(app, "submitBtn");
        // 10 yuan less the 2-yuan coupon leaves 8 to pay.
        assertTrue(app.screen(), app.screen().contains("共10元，还需支付 | 8.00元"));
        app.run("tap 确定").run("wait 1500"); // with the 2-yuan coupon
        assertTrue(app.screen(), page(app).endsWith("BuySuccessActivity"));
        // Only the 8 yuan actually paid leaves the balance, not the full 10.
        assertEquals(before - 8, balance().doubleValue(), 1e-9);
        assertTrue(app.errors().toString(), app.errors().isEmpty());
    }

    @Test
    public void nineMatchPickAndJointBuy() throws Exception {
        AppDriver app = startApp();
        double before = balance().doubleValue();
        app.run("open TogetherBuyHall_sfc9Choose");
        ListView list = (ListView) app.find("sfcChoose_listView", true);
        for (int m = 0; m < 9; m++) {
            // Matches are reached one at a time by list position, so each tap on 胜 lands on match
            // m; one pick on each of 9 matches makes exactly 1 bet.
            list.setSelection(m); // the match at the top
            app.run("wait 100").run("tap 胜");
        }
        app.run("tap 确定");
        assertTrue(page(app), page(app).endsWith("SfcBuyActivity"));
        assertEquals("1", text(app, "totalLoty"));
        // 1 bet x 2 yuan x 50 multiples = 100 yuan, the total the joint-buy page shows.
        app.run("type multiple_count 50").run("tap 发起合买");
        assertTrue(page(app), page(app).endsWith("SfcHemaiActivity"));
        assertTrue(app.screen(), app.screen().contains("| 100元 |"));
        order(app, "发起合买");
        assertTrue(page(app), page(app).endsWith("BuySuccessActivity"));
        double paid = before - balance().doubleValue(); // the own share only
        // The launcher pays a part of the 100 yuan, so the drop must be above zero and below the
        // whole.
        assertTrue(String.valueOf(paid), paid > 0 && paid < 100);
        assertTrue(app.errors().toString(), app.errors().isEmpty());
    }

    @Test
    public void singleMatchOrder() throws Exception {
        AppDriver app = startApp();
        double before = balance().doubleValue();
        app.run("open TogetherBuyHall_bdChoose").run("tap 2.45").run("tap 确定");
        assertTrue(page(app), page(app).endsWith("BdBuyActivity"));
        order(app, "立即投注");
        assertTrue(page(app), page(app).endsWith("BuySuccessActivity"));
        // One pick is one 2-yuan bet at multiple 1.
        assertEquals(before - 2, balance().doubleValue(), 1e-9);
        assertTrue(app.errors().toString(), app.errors().isEmpty());
    }

    @Test
    public void singleMatchPassTypeConfirmKeepsAndCancelDropsTheTicks() throws Exception {
        AppDriver app = startApp().run("open TogetherBuyHall_bdChoose").run("tap 阿森纳").run("tap 曼城").run("tap 皇马").run("tap 确定");
        assertEquals("1", text(app, "int_note")); // 3串1
        app.run("tap zdc_layout_clearance").run("tap 2串1").run("tap 确定");
        // Worked: with three matches, 2串1 gives 3 pairs (3 bets) and 3串1 one bet; 4 bets x 2 yuan
        // = 8.
        assertEquals("4", text(app, "int_note")); // 2串1 and 3串1: 3 + 1 bets
        assertEquals("8", text(app, "int_money"));
        assertTrue(app.screen(), app.screen().contains("| 2串1,3串1 |"));
        app.run("tap zdc_layout_clearance").run("tap 3串1").run("tap 取消"); // 3串1 off, then cancelled: both stay
        assertEquals("4", text(app, "int_note"));
        assertEquals("8", text(app, "int_money"));
        assertTrue(app.errors().toString(), app.errors().isEmpty());
    }

    @Test
    public void footballBuyWithoutPassTypeAsksForOne() throws Exception {
        AppDriver app = startApp().run("open TogetherBuyHall_jczqChoose").run("back").run("tap 混合过关").run("tap 胜平负");
        app.run("tap 1.55").run("tap 1.65").run("tap btn_affirm_choose").run("tap btn_gg_2c1").run("tap 立即投注");
        // With the 2串1 tap the selection is left with no pass type, so the order is refused and
        // the buy page stays on top.
        assertEquals("请选择过关方式", ShadowToast.getTextOfLatestToast());
        assertTrue(page(app), page(app).endsWith("JczqBuyActivity"));
        assertTrue(app.errors().toString(), app.errors().isEmpty());
    }

    @Test
    public void basketballAndSingleMatchBarsCountThePicks() throws Exception {
        AppDriver app = startApp().run("open TogetherBuyHall_jclqChoose").run("back").run("tap 1.75");
        assertTrue(app.screen(), app.screen().contains("已选 | 1 | 场比赛"));
        app.run("open TogetherBuyHall_bdChoose").run("tap 阿森纳").run("tap 曼城");
        assertTrue(app.screen(), app.screen().contains("已选 | 2 | 场比赛"));
        assertTrue(app.errors().toString(), app.errors().isEmpty());
    }

    @Test
    public void singleMatchJointBuyRaisesTooSmallGuarantee() throws Exception {
        AppDriver app = startApp().run("open TogetherBuyHall_bdChoose").run("tap 阿森纳").run("tap 曼城").run("tap 确定");
        app.run("type multiple_count 10").run("tap 发起合买").run("tap sports_hemai_ivbaodi");
        // Worked: 1 bet x 2 yuan x 10 multiples = 20 yuan in 20 copies; the 20% minimum guarantee
        // is 4 copies.
        assertTrue(app.screen(), app.screen().contains("最低保底20% | 保底 | 4 | 占20.00%")); // 20 copies
        // the own share takes all 20 copies: a guarantee on top is refused, nothing is launched
        app.run("type sports_hemai_etbuy 20").run("type sports_hemai_et_baodi 5");
        // 20 bought plus 5 guaranteed is 25 copies, more than the 20 there are.
        order(app, "发起合买");
        assertTrue(page(app), page(app).endsWith("BdHemaiActivity"));
        assertEquals("保底的份数加购买的份数应该小于等于总份数", ShadowToast.getTextOfLatestToast());
        // A guarantee of 1 is below the minimum of 4, so the page refuses it and puts 4 in the
        // field, as checked below.
        app.run("type sports_hemai_etbuy 1").run("type sports_hemai_et_baodi 1");
        order(app, "发起合买");
        assertEquals("保底份数不能少于最低保底份数", ShadowToast.getTextOfLatestToast());
        assertEquals("4", text(app, "sports_hemai_et_baodi"));
        assertTrue(page(app), page(app).endsWith("BdHemaiActivity"));
        // launched at the guarantee raised: the hall lists it under 北单's name
        order(app, "发起合买");
        assertTrue(page(app), page(app).endsWith("BuySuccessActivity"));
        app.run("open Together_Buy_Hall").run("wait 800").run("tap 北京单场");
        // The hall shows the plan's full 20 yuan, not the launcher's share.
        assertTrue(app.screen(), app.screen().contains("| 北京单场 | 20.00元 |"));
        assertTrue(app.errors().toString(), app.errors().isEmpty());
    }

    @Test
    public void shortBalanceOffersDeficiencyPay() throws Exception {
        AppDriver app = startApp().run("open TogetherBuyHall_jczqChoose").run("back").run("tap 英超");
        app.run("tap 1.55").run("tap 1.65").run("tap btn_affirm_choose").run("type multiple_count 100");
        order(app, "submitBtn");
        // Read after the order attempt, when the shortage dialog shows the same balance the test
        // formats into the expected text.
        double balance = balance().doubleValue();
        app.run("tap 确定"); // the 2-yuan coupon: 198 to pay
        // 002's dialog: order, coupon, balance, what is still to pay
        String sums = String.format("订单金额： | 200.00元 | 优惠券抵扣： | 2.00元 | 账户余额： | %.2f元 | 还需支付： | %.2f元 | 财付通支付", balance, 198 - balance);
        assertTrue(app.screen(), app.screen().contains(sums));
        assertTrue(app.errors().toString(), app.errors().isEmpty());
    }

    @Test
    public void backFromBuyPageKeepsPassTypes() throws Exception {
        AppDriver app = startApp().run("open TogetherBuyHall_jczqChoose").run("back").run("tap 英超");
        app.run("tap 1.55").run("tap 1.65").run("tap 1.75").run("tap btn_affirm_choose");
        // Three matches open with 3串1 alone: one bet.
        assertEquals("1", text(app, "int_note")); // 3串1
        app.run("tap btn_gg_2c1").run("back"); // 2串1 too: the choose page keeps both
        assertTrue(page(app), page(app).endsWith("JczqChooseActivity"));
        app.run("tap btn_affirm_choose");
        // Back on the buy page both pass types still count: 3 + 1 = 4 bets.
        assertEquals("4", text(app, "int_note"));
        // The page's own return button leads to the same choose page as the back key.
        app.run("tap iv_return");
        assertTrue(page(app), page(app).endsWith("JczqChooseActivity"));
        assertTrue(app.errors().toString(), app.errors().isEmpty());
    }

    @Test
    public void footballTextsSayWhatThePageDoes() throws Exception {
        AppDriver app = startApp().run("open TogetherBuyHall_jczqChoose").run("back").run("tap 混合过关").run("tap 胜平负");
        // The filter labels count the matches: 6 in all, 2 with odds below 1.7.
        assertTrue(app.screen(), app.screen().contains("全部比赛(6) | 赔率低于1.7(2)"));
        app.run("tap 1.75");
        assertEquals("已选1场比赛，可单场投注，非单关比赛至少投5倍", ShadowToast.getTextOfLatestToast());
        app.run("tap 确定");
        // The buy page starts at the 5 multiples the toast announced for a non-single match.
        assertEquals("5", text(app, "multiple_count"));
        assertTrue(app.screen(), app.screen().contains("8串1 | 单场决胜")); // spf here is no single-match game
        app.run("back").run("tap 胜平负").run("tap 让球胜平负").run("tap 3.60").run("tap 确定");
        // Now the last line reads 单关 instead of 单场决胜.
        assertTrue(app.screen(), app.screen().contains("8串1 | 单关")); // rqspf is: the bet goes as 1_1
        app.run("back").run("tap ib_more");
        assertTrue(app.screen(), app.screen().contains("比分直播 | 玩法说明"));
        // The 更多 menu's first entry opens the live football scores page.
        app.run("tap 比分直播");
        assertTrue(page(app), page(app).endsWith("LiveScoresZqAllActivity"));
        assertTrue(app.errors().toString(), app.errors().isEmpty());
    }
}
