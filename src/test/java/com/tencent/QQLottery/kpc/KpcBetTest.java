package com.tencent.QQLottery.kpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import com.tencent.QQLottery.AppDriver;
import com.tencent.QQLottery.AppTest;
import com.tencent.QQLottery.util.AppData;
import com.tencent.cdk.model.ShareUserLogin;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Map;

/** Orders of the fast-draw lotteries: a chase that stops on a win, and the dice casino's bets. */
public class KpcBetTest extends AppTest {

    /** The parameters of the last order the server took. */
    private static Map<String, String> order;

    @BeforeClass
    public static void recordOrders() throws Exception {
        record("order_index", p -> order = p);
    }

    /** Logged out (the login stays in static fields between tests). */
    @Before
    public void loggedOut() {
        ShareUserLogin.clearValue();
    }

    @Test
    public void lineIsChasedThreePeriodsTwiceOverUntilAWin() throws Exception {
        AppDriver app = startApp();
        app.run("scheme qqlottery://qqlottery?page=choose&info={\"lotteryId\":\"dlc\"}").run("wait 500");
        for (String b : new String[] {"01", "02", "03", "04", "05"}) app.run("tap " + b);
        app.run("tap 确定").run("wait 300");
        // 追 3 期, 投 2 倍, 中奖后停止追号: 1 bet × 2 × 3 periods × 2 yuan
        app.run("tap ＋").run("tap ＋").run("tap +");
        CheckBox stop = (CheckBox) app.find("cb_if_stop", true);
        if (!stop.isChecked()) app.run("tap tv_track_if_stop");
        assertTrue(app.screen(), app.screen().contains("共 | 1 | 注 | 12 | 元"));
        app.run("tap 付款").run("tap QQ登录").run("wait 800");
        assertEquals("R5|01 02 03 04 05", order.get("codes"));
        assertEquals("3", order.get("trackNum"));
        assertEquals("2", order.get("beishu"));
        assertEquals("4", order.get("endType"));
        assertEquals("2", order.get("appendType"));
        assertTrue(app.screen(), app.screen().contains("投注成功"));
        // the plan, from 追号管理's fast-draw tab: it stops on a win
        app.run("open MyLottery_zhuihao").run("wait 800").run("tap cp_zhuihao_list_tab_kuaipin").run("wait 800").run("tap 12.00元").run("wait 800");
        assertTrue(app.screen(), app.screen().contains("已追1期/共3期 | 方案金额 | 12.00元 | (中奖后停止)"));
        assertTrue(app.errors().toString(), app.errors().isEmpty());
    }

    @Test
    public void intelligentChaseKeepsAFixedProfit() throws Exception {
        AppDriver app = startApp();
        app.run("scheme qqlottery://qqlottery?page=choose&info={\"lotteryId\":\"dlc\"}").run("wait 500");
        for (String b : new String[] {"01", "02", "03", "04", "05"}) app.run("tap " + b);
        app.run("tap 确定").run("wait 300").run("tap 智能追号").run("wait 800");
        // 修改: at least 1000 yuan profit in every period; a prize of 540 needs 2 multiples
        app.run("tap 修改").run("tap iv_plan_gain").run("type et_plan_gain 1000").run("tap 生成方案");
        assertTrue(app.screen(), app.screen().contains("计划盈利1000元"));
        assertTrue(app.screen(), app.screen().contains("| － | 2 | ＋ | 4 | 1076 |"));
        app.run("tap 付款").run("tap QQ登录").run("wait 800");
        assertEquals("1", order.get("appendType"));
        for (String period : order.get("trackIssue").split("\\$")) assertTrue(period, period.endsWith("|2"));
        assertTrue(app.screen(), app.screen().contains("投注成功"));
        assertTrue(app.errors().toString(), app.errors().isEmpty());
    }

    @Test
    public void casinoChipsAreBetAndAShortBalanceAsksToPay() throws Exception {
        // its own balance of 100 yuan: what other tests spent is recharged and paid through the server, to the QQ account (uin 10000)
        int fen = 10000 - balance().movePointRight(2).intValue();
        if (fen > 0) {
            ask("GetPayInfo?paychannel=14&uid=u10000&payfee=" + fen);
            ask("RechargeCallback?uid=u10000");
        }
        AppDriver app = startApp();
        app.run("scheme qqlottery://qqlottery?page=K3Lounge&info={\"lotteryBeanList\":[{\"lotyId\":\"k3\"},{\"lotyId\":\"jk3\"}]}");
        app.run("wait 1000").run("tap enter_casino_button").run("wait 1000");
        assertTrue(app.screen(), app.screen().contains("刚刚彩友"));
        // a 10 chip on sum 4, then the dice roll a random sum and put another 10 on it
        app.run("tap k3_casino_money_10").run("tap number_1_2_4").run("wait 300"); // the sum zone 4 (the last sum may show 4 too)
        assertTrue(app.screen(), app.screen().contains("投注10元，若中奖盈利390元"));
        app.run("tap 机选").run("wait 2000");
        assertTrue(app.screen(), app.screen().contains("投注20元"));
        app.run("tap 投注").run("tap bet_sure").run("tap QQ登录").run("wait 800");
        assertTrue(app.screen(), app.screen().contains("投注成功"));
        // 80 yuan left: two 100 chips are short of it, the server answers 7001 and the page asks to pay the rest
        app.run("back").run("tap k3_casino_money_100").run("tap number_1_2_4").run("wait 300").run("tap number_2_2_5").run("wait 300");
        app.run("tap 投注").run("tap bet_sure").run("wait 800");
        assertTrue(app.screen(), app.screen().contains("订单金额： | 200.00元 | 账户余额： | 80.00元 | 还需支付： | 120.00元"));
        assertTrue(app.screen(), app.screen().contains("投注200元"));
        assertTrue(app.errors().toString(), app.errors().isEmpty());
    }

    @Test
    public void gd11x5K3AndJk3BuyListsPay() throws Exception {
        AppDriver app = startApp();
        // {lottery, picks, the order's codes}; gdx's 任选二 line keeps its play beside a machine pick
        String[][] lists = {{"gdx", "tv_top_title btn_rx2 01 02", "R2|01 02"}, {"k3", "num_4", "HZ|4"}, {"jk3", "num_5", "HZ|5"}};
        for (String[] list : lists) {
            app.run("scheme qqlottery://qqlottery?page=choose&info={\"lotteryId\":\"" + list[0] + "\"}").run("wait 500");
            for (String pick : list[1].split(" ")) app.run("tap " + pick);
            app.run("tap 确定").run("wait 300");
            if (list == lists[0]) app.run("tap + 机选1注");
            app.run("tap 付款");
            if (list == lists[0]) app.run("tap QQ登录");
            app.run("wait 800");
            assertTrue(order.get("codes"), order.get("codes").contains(list[2]));
            assertTrue(app.screen(), app.screen().contains("投注成功"));
        }
        assertTrue(app.errors().toString(), app.errors().isEmpty());
    }

    @Test
    public void kl10fMachinePickIsBoughtFromItsBuyPage() throws Exception {
        AppDriver app = startApp();
        app.run("scheme qqlottery://qqlottery?page=choose&info={\"lotteryId\":\"gkl\"}").run("wait 500");
        app.run("tap 机选").run("wait 2500").run("tap 确定").run("wait 300");
        assertTrue(app.screen(), app.screen().contains("共 | 1 | 注 | 2 | 元"));
        app.run("tap 付款").run("tap QQ登录").run("wait 800");
        assertTrue(order.get("codes"), order.get("codes").matches("R5\\|\\d\\d(,\\d\\d){4}"));
        assertTrue(app.screen(), app.screen().contains("投注成功"));
        assertTrue(app.errors().toString(), app.errors().isEmpty());
    }

    @Test
    public void casinoShowsThePeriodsHistory() throws Exception {
        AppDriver app = startApp();
        app.run("scheme qqlottery://qqlottery?page=K3Lounge&info={\"lotteryBeanList\":[{\"lotyId\":\"k3\"}]}");
        app.run("wait 1000").run("tap enter_casino_button").run("wait 1000");
        assertFalse(app.screen(), app.screen().contains("开奖历史"));
        assertTrue(app.screen(), app.screen().matches("(?s).*上期和值 \\| \\d+ \\|.*")); // the last draw is the period before this one
        // the last draw's sum opens the history: each period with its sum; the back key closes it
        app.run("tap issue_no");
        assertTrue(app.screen(), app.screen().matches("(?s).*开奖历史 \\| \\d+期 \\| 和值 \\d+ \\| \\d+期 .*"));
        app.run("back");
        assertFalse(app.screen(), app.screen().contains("开奖历史"));
        assertTrue(app.screen(), app.screen().contains("投注"));
        assertTrue(app.errors().toString(), app.errors().isEmpty());
    }

    @Test
    public void jk3ChaseStopBoxIsOneAndUntickedSendsNoStop() throws Exception {
        AppDriver app = startApp();
        app.run("scheme qqlottery://qqlottery?page=choose&info={\"lotteryId\":\"jk3\"}").run("wait 500");
        app.run("tap num_5").run("tap 确定").run("wait 300").run("tap ＋");
        // a chase of 2 periods shows one 中奖后停止追号 box, ticked; unticked, the order goes on after a win
        assertEquals(app.screen(), 2, app.screen().split("中奖后停止追号", -1).length);
        assertTrue(((CheckBox) app.find("中奖后停止追号", false)).isChecked());
        app.run("tap 中奖后停止追号").run("tap 付款").run("tap QQ登录").run("wait 800");
        assertEquals("2", order.get("trackNum"));
        assertEquals("0", order.get("endType"));
        assertTrue(app.screen(), app.screen().contains("投注成功"));
        assertTrue(app.errors().toString(), app.errors().isEmpty());
    }

    @Test
    public void aLineIsDeletedByALongPress() throws Exception {
        AppDriver app = startApp();
        app.run("scheme qqlottery://qqlottery?page=choose&info={\"lotteryId\":\"dlc\"}").run("wait 500");
        for (String b : new String[] {"01", "02", "03", "04", "05"}) app.run("tap " + b);
        app.run("tap 确定").run("wait 300").run("tap + 机选1注");
        assertTrue(app.screen(), app.screen().contains("共 | 2 | 注 | 4 | 元"));
        // the long press asks to delete that line, and only it goes; the list page stays
        app.run("press 01 02 03 04 05");
        assertTrue(app.screen(), app.screen().contains("删除 | 确定删除这注号码吗？ | 取消 | 确定"));
        app.run("tap 确定");
        assertTrue(app.screen(), app.screen().contains("共 | 1 | 注 | 2 | 元"));
        assertFalse(app.screen(), app.screen().contains("01 02 03 04 05"));
        assertTrue(app.errors().toString(), app.errors().isEmpty());
        AppData.clearData(); // the list stays for the next visit
    }

    @Test
    public void casinoSelectedChipIsDraggedOntoASum() throws Exception {
        AppDriver app = startApp();
        app.run("scheme qqlottery://qqlottery?page=K3Lounge&info={\"lotteryBeanList\":[{\"lotyId\":\"k3\"}]}");
        app.run("wait 1000").run("tap enter_casino_button").run("wait 1000").run("tap k3_casino_money_10");
        // the selected 10 chip, pressed, moved onto the sum 4 and let go there
        View chip = app.find("k3_casino_money_10", true), sum = app.find("number_1_2_4", true);
        int[] from = new int[2], to = new int[2];
        chip.getLocationOnScreen(from);
        sum.getLocationOnScreen(to);
        float x = to[0] + sum.getWidth() / 2f, y = to[1] + sum.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        chip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from[0] + 1, from[1] + 1, 0));
        chip.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y, 0));
        chip.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
        app.run("wait 300");
        assertTrue(app.screen(), app.screen().contains("投注10元，若中奖盈利390元"));
        assertTrue(app.errors().toString(), app.errors().isEmpty());
    }

    @Test
    public void k3LineLongPressAsksToDeleteIt() throws Exception {
        AppDriver app = startApp();
        app.run("scheme qqlottery://qqlottery?page=choose&info={\"lotteryId\":\"k3\"}").run("wait 500");
        app.run("tap num_4").run("tap 确定").run("wait 300").run("press 和值");
        assertTrue(app.screen(), app.screen().contains("删除投注 | 确定删除这注号码吗？"));
        // the release does not click the line too (that would open it on the choose page)
        assertTrue(app.top().getIntent().getStringExtra("extra.class").endsWith("K3BuyActivity"));
    }
}
