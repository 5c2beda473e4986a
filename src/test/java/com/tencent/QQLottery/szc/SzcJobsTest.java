package com.tencent.QQLottery.szc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.QQLottery.AppDriver;
import com.tencent.QQLottery.AppTest;
import com.tencent.QQLottery.szc.common.view.FastChaseView;
import com.tencent.QQLottery.szc.common.view.wheelview.WheelView;
import com.tencent.QQLottery.util.AppData;
import com.tencent.cdk.model.ShareUserLogin;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** 007's jobs as a user reaches them through the app's scheme: choose, random, bet list, chase, together-buy, pay, lucky numbers. */
public class SzcJobsTest extends AppTest {

    private static final String SSQ = "scheme qqlottery://qqlottery?page=choose&info={\"lotteryId\":\"ssq\"}";
    private static final String DLT = "scheme qqlottery://qqlottery?page=choose&info={\"lotteryId\":\"dlt\"}";
    /** The parameters of the orders the server took, newest last. */
    private static final List<Map<String, String>> orders = new ArrayList<>();

    @BeforeClass
    public static void recordOrders() throws Exception {
        record("order_index", orders::add);
    }

    /** Logged out, with empty bet lists (the app keeps them in static fields). */
    @Before
    public void fresh() {
        ShareUserLogin.clearValue();
        AppData.SSQ_SHAMES.clear();
        AppData.DLT_SHAMES.clear();
    }

    private static String page(AppDriver app) {
        return app.top().getIntent().getStringExtra("extra.class");
    }

    private static String text(AppDriver app, String id) {
        return ((TextView) app.find(id, true)).getText().toString();
    }

    /** A finger on the first ball of a grid (the grids act on touches). */
    private static void touchFirst(AppDriver app, String grid) throws Exception {
        View v = ((ViewGroup) app.find(grid, true)).getChildAt(0);
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        app.settle(100);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        app.settle(300);
    }

    @Test
    public void chooseShowsIssueMissesAndCountsBets() throws Exception {
        AppDriver app = startApp().run(SSQ).run("wait 500");
        // the issue on sale and its deadline: sale closes at 20:00 Beijing time
        assertTrue(app.screen(), app.screen().matches("(?s).*第\\d{7}期 \\| \\S+ 20:00\\(\\w+\\) 截止.*"));
        // three reds are not a bet
        app.run("tap 01").run("tap 02").run("tap 03").run("tap 确定");
        assertEquals("请至少选择6个红球", ShadowToast.getTextOfLatestToast());
        // seven reds and a blue: C(7,6) = 7 bets of 2 yuan
        app.run("tap 04").run("tap 05").run("tap 06").run("tap 07");
        touchFirst(app, "ssq_blue_ball_container");
        assertEquals("7", text(app, "tvLotySum"));
        assertEquals("14", text(app, "tvMoneySum"));
        // each ball's miss: the issues since it last came, as the server counts them
        app.run("tap ib_more").run("tap 显示遗漏");
        JSONObject yl = ask("issue_yiLou?lotteryName=ssq").getJSONObject("data").getJSONObject("ylone");
        ViewGroup reds = (ViewGroup) app.find("ssq_red_ball_container", true);
        for (int i = 1; i <= 33; i++) {
            TextView miss = (TextView) reds.getChildAt(i - 1).findViewById(R.id.tv_missTimes);
            assertEquals(yl.getString(String.format("one%02d", i)), miss.getText().toString());
        }
        app.run("tap 确定");
        assertTrue(page(app), page(app).endsWith("SsqBuyActivity"));
        assertTrue(app.errors().toString(), app.errors().isEmpty());
    }

    @Test
    public void shakeAndRandomPicksFillTheList() throws Exception {
        AppDriver app = startApp().run(SSQ).run("wait 500");
        // a shake flies one random bet onto the balls
        app.run("shake").run("wait 1500");
        assertEquals("1", text(app, "tvLotySum"));
        assertEquals("2", text(app, "tvMoneySum"));
        // the bet list: a random bet from the choose page, then one, five and a shake's one more
        app.run(SSQ).run("wait 500").run("tap 机选一注").run("wait 1500").run("tap 确定");
        app.run("tap 机选1注").run("tap 机选5注").run("shake");
        assertEquals("8", text(app, "tvLaunchInfo"));
        assertEquals("16", text(app, "tvInfo1"));
        // the multi-random page adds five more lines to the list
        app.run(SSQ).run("wait 500").run("tap ib_more").run("tap 机选多注").run("tap 机选5注");
        assertEquals("13", text(app, "tvLaunchInfo"));
        assertTrue(app.errors().toString(), app.errors().isEmpty());
    }

    @Test
    public void betListEditsDeletesAndOrders() throws Exception {
        AppDriver app = startApp().run(DLT).run("wait 500");
        app.run("tap tv_rand").run("wait 1500").run("tap 确定").run("tap 机选5注");
        assertEquals("6", text(app, "tvLaunchInfo"));
        // a row opens its bet on the choose page again; 确定 brings it back to the list
        app.run("tap dlt_lv_back");
        assertTrue(page(app), page(app).endsWith("DltChooseActivity"));
        assertEquals("1", text(app, "tvLotySum"));
        app.run("tap 确定");
        assertEquals("6", text(app, "tvLaunchInfo"));
        // a long press deletes a row
        ((View) app.find("dlt_content", true).getParent()).performLongClick();
        app.run("tap 确定");
        assertEquals("5", text(app, "tvLaunchInfo"));
        // 5 bets x 2 multiple x 3 yuan with the add-on
        app.run("type multiple_count 2").run("tap add_checkbox");
        assertEquals("30", text(app, "tvInfo1"));
        BigDecimal before = balance();
        app.run("tap btnLaunchConfirm").run("tap QQ登录").run("wait 800");
        // the coupon dialog: a 2 yuan coupon leaves 28 to pay
        assertTrue(app.screen(), app.screen().contains("28.00元"));
        app.run("tap 确定").run("wait 800");
        assertTrue(page(app), page(app).endsWith("BuySuccessActivity"));
        Map<String, String> o = orders.get(orders.size() - 1);
        assertEquals("dlt 5 2 1", o.get("lotteryName") + " " + o.get("zhushu") + " " + o.get("beishu") + " " + o.get("zhuijia"));
        assertEquals(new BigDecimal("28.00"), before.subtract(balance()));
        assertTrue(app.errors().toString(), app.errors().isEmpty());
    }

    @Test
    public void chaseStopsAfterAWinAboveTheStopMoney() throws Exception {
        AppDriver app = startApp().run(DLT).run("wait 500");
        app.run("tap tv_rand").run("wait 1500").run("tap 确定");
        app.run("type etSupaddLoty 3").run("tap cb_stop_zhongjiang").run("type et_stop_chase 1000");
        assertEquals("6", text(app, "tvInfo1"));
        BigDecimal before = balance();
        app.run("tap btnLaunchConfirm").run("tap QQ登录").run("wait 800");
        assertTrue(page(app), page(app).endsWith("BuySuccessActivity"));
        Map<String, String> o = orders.get(orders.size() - 1);
        assertEquals("3 3 1000", o.get("trackNum") + " " + o.get("endType") + " " + o.get("endMoney"));
        assertEquals(new BigDecimal("6.00"), before.subtract(balance()));
        assertTrue(app.errors().toString(), app.errors().isEmpty());
    }

    @Test
    public void togetherBuyIsLaunched() throws Exception {
        // from the home page: 合买大厅, 发起合买, 双色球
        AppDriver app = startApp().run("tap 合买大厅").run("tap tv_start_hm").run("tap btn_ssq_hm").run("tap tv_sure");
        assertTrue(page(app), page(app).endsWith("SsqChooseActivity"));
        app.run("wait 500").run("tap 机选一注").run("wait 1500").run("tap 确定").run("tap 机选5注").run("tap btnStartHemai");
        assertTrue(page(app), page(app).endsWith("DigitHemaiActivity"));
        // 12 shares of 1 yuan: buying 3 is 25%, with a 5% commission
        app.run("type zhuihao_ncount_edit 3").run("tap hemai_touzhu_zhuihao_toggle");
        // commission on starts at the 5% rate, and that button is the one lit
        assertEquals(android.graphics.Color.WHITE, ((TextView) app.find("5%", false)).getCurrentTextColor());
        app.run("tap 3%");
        assertTrue(app.screen(), app.screen().contains("占25.00%"));
        BigDecimal before = balance();
        app.run("tap btnConfirm").run("tap QQ登录").run("wait 800");
        assertTrue(page(app), page(app).endsWith("BuySuccessActivity"));
        Map<String, String> o = orders.get(orders.size() - 1);
        assertEquals("hm 12 3 3", o.get("op") + " " + o.get("shareSum") + " " + o.get("buyNum") + " " + o.get("deductRate"));
        assertEquals(new BigDecimal("3.00"), before.subtract(balance()));
        // 查看方案: the launcher's own 3 units; in the hall (双色球, its 25%): the title, commission and period sent
        app.run("tap 查看方案").run("wait 1000");
        assertTrue(app.screen(), app.screen().contains("彩友10000 | 3.00元 |") && app.screen().contains("| 3.00元 | (3份) |"));
        app.run("open Together_Buy_Hall").run("wait 800").run("tap 筛选").run("tap 双色球").run("wait 500").run("tap 25%").run("tap 方案详情#2").run("wait 1000");
        assertTrue(app.screen(), app.screen().contains("| 彩友10000 | " + o.get("projectTitle") + " |") && app.screen().contains("| 3% |")
                && app.screen().contains("| 双色球  " + o.get("issueNo") + "期 |"));
        assertTrue(app.errors().toString(), app.errors().isEmpty());
    }

    @Test
    public void shortBalanceOffersDeficiencyPay() throws Exception {
        AppDriver app = startApp().run("scheme qqlottery://qqlottery?page=choose&info={\"lotteryId\":\"fc3d\"}").run("wait 500");
        app.run("tap tv_rand").run("wait 1500").run("tap 确定").run("type multiple_count 99");
        assertEquals("198", text(app, "tvInfo1"));
        app.run("tap btnLaunchConfirm").run("tap QQ登录").run("wait 800").run("tap 确定").run("wait 800");
        // 002's dialog: the order, the 2 yuan coupon, the balance, the rest for a channel to pay
        BigDecimal b = balance();
        String s = app.screen();
        assertTrue(s, s.contains("订单金额： | 198.00元 | 优惠券抵扣： | 2.00元 | 账户余额： | " + b.setScale(2) + "元 | 还需支付： | "
                + new BigDecimal(196).subtract(b).setScale(2) + "元 | 财付通支付"));
        assertTrue(page(app), page(app).endsWith("Fc3dBuyActivity"));
        assertTrue(app.errors().toString(), app.errors().isEmpty());
    }

    @Test
    public void groupPlaysOfFc3dAndPl3ArePickedAndCounted() throws Exception {
        AppData.clearData();
        AppDriver app = startApp().run("scheme qqlottery://qqlottery?page=choose&info={\"lotteryId\":\"fc3d\"}").run("wait 500");
        // 组六: five digits in the one row it counts, C(5,3) = 10 bets
        app.run("tap 直选").run("tap 组六").run("tap 1").run("tap 2").run("tap 3").run("tap 4").run("tap 5");
        assertEquals("10 20", text(app, "tvLotySum") + " " + text(app, "tvMoneySum"));
        app.run("tap 确定");
        assertTrue(page(app), page(app).endsWith("Fc3dBuyActivity"));
        assertTrue(app.screen(), app.screen().contains("组六: | 1,2,3,4,5"));
        // pl3 组三: three digits, A(3,2) = 6 bets
        app.run("scheme qqlottery://qqlottery?page=choose&info={\"lotteryId\":\"pl3\"}").run("wait 500");
        app.run("tap 直选").run("tap 组三").run("tap 7").run("tap 8").run("tap 9");
        assertEquals("6 12", text(app, "tvLotySum") + " " + text(app, "tvMoneySum"));
        AppData.clearData();
        assertTrue(app.errors().toString(), app.errors().isEmpty());
    }

    @Test
    public void chaseButtonsChangeThePeriods() throws Exception {
        AppDriver app = startApp().run("scheme qqlottery://qqlottery?page=choose&info={\"lotteryId\":\"fc3d\"}").run("wait 500");
        app.run("tap tv_rand").run("wait 1500").run("tap 确定");
        // a touch on the + and - buttons reaches the layouts that listen
        app.run("tap supaddLotyIncrease").run("tap supaddLotyIncrease").run("tap supaddLotyDecrease");
        assertEquals("2", text(app, "etSupaddLoty"));
        app.run("tap 追10期");
        assertEquals("10", text(app, "etSupaddLoty"));
        assertEquals("20", text(app, "tvInfo1"));
        // bound again with another count, the last button shows the count it takes
        int[] taken = new int[1];
        ((FastChaseView) app.find("buy_fast_chase_view", true)).bindLinearLayout(n -> taken[0] = n, 100);
        app.run("tap llMost");
        assertEquals("100期 100", text(app, "tvMost") + " " + taken[0]);
        AppData.clearData();
        assertTrue(app.errors().toString(), app.errors().isEmpty());
    }

    @Test
    public void luckyNumbersFromTheBirthdayWheelGoToTheBetList() throws Exception {
        AppDriver app = startApp().run("scheme qqlottery://qqlottery?page=LuckyChooseNum");
        app.run("tap lucky_play_type_layout").run("tap 生日").run("tap 确定");
        // the day wheel holds the month's days: February has 29 in 2000, 28 in 1900
        app.run("tap date_layout");
        WheelView year = (WheelView) app.find("year", true), day = (WheelView) app.find("day", true);
        ((WheelView) app.find("month", true)).setCurrentItem(1);
        day.setCurrentItem(9);
        year.setCurrentItem(100);
        assertEquals(29, day.getAdapter().getItemsCount());
        year.setCurrentItem(0);
        assertEquals(28, day.getAdapter().getItemsCount());
        app.run("tap lotty_buy");
        assertEquals("1900 02 10", text(app, "year_dp_lbl") + " " + text(app, "month_dp_lbl") + " " + text(app, "day_dp_lbl"));
        app.run("tap 获取幸运号码");
        String s = app.screen();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("幸运号码 \\|\\s+([\\d, ]+) \\|\\s+(\\d\\d)").matcher(s);
        assertTrue(s, m.find());
        String bet = m.group(1).replace(", ", "   ") + "   " + m.group(2);
        app.run("tap 去投注");
        assertTrue(page(app), page(app).endsWith("SsqBuyActivity"));
        assertTrue(app.screen(), app.screen().contains(bet));
        assertTrue(app.errors().toString(), app.errors().isEmpty());
    }

    @Test
    public void luckyModeTappedButNotConfirmedKeepsTheShownMode() throws Exception {
        AppDriver app = startApp().run("scheme qqlottery://qqlottery?page=LuckyChooseNum");
        app.run("tap lucky_play_type_layout").run("tap 姓名").run("back");
        app.run("tap 获取幸运号码");
        assertTrue(app.errors().toString(), app.errors().isEmpty());
        assertTrue(app.screen(), app.screen().matches("(?s).*幸运号码 \\|\\s+[\\d, ]+ \\|\\s+\\d\\d.*"));
    }

    @Test
    public void longPressDeletesThatLineOnly() throws Exception {
        AppDriver app = startApp().run(SSQ).run("wait 500").run("tap 机选一注").run("tap 确定").run("tap 机选1注").run("tap 机选1注");
        String middle = text(app, "tvBuyLotyItemInfo#2");
        app.run("press tvBuyLotyItemInfo#2");
        assertTrue(page(app), page(app).endsWith("SsqBuyActivity"));
        app.run("tap 确定");
        assertEquals("2", text(app, "tvLaunchInfo"));
        assertTrue(app.screen(), !app.screen().contains(middle));
        assertTrue(app.errors().toString(), app.errors().isEmpty());
    }
}
