package com.tencent.QQLottery.kpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.QQLottery.AppDriver;
import com.tencent.QQLottery.AppTest;
import com.tencent.QQLottery.util.AppData;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The fast-draw choose pages, opened through the app's scheme: picks give bet count, money and tips. */
public class KpcChooseTest extends AppTest {

    private static String text(AppDriver app, String id) {
        return ((TextView) app.find(id, true)).getText().toString();
    }

    @Test
    public void picksGiveCountMoneyAndProfit() throws Exception {
        AppDriver app = startApp();
        // 快3 和值: sums 4 and 5 are two bets, with the profit of the prizes 40 to 80
        app.run("scheme qqlottery://qqlottery?page=choose&info={\"lotteryId\":\"k3\"}").run("wait 500");
        app.run("tap num_4").run("tap num_5");
        assertEquals("2", text(app, "tv_loty_sum"));
        assertEquals("4", text(app, "tv_money_sum"));
        assertTrue(app.screen(), app.screen().contains("奖金40~80元，盈利36~76元"));
        assertTrue(app.errors().toString(), app.errors().isEmpty());
    }

    @Test
    public void elevenChooseFiveCountsAndTheIntelligentChaseTakesOneLine() throws Exception {
        AppDriver app = startApp();
        // 任选五 by finger on the ball grid: five balls are one bet of 2 yuan, six are six bets
        app.run("scheme qqlottery://qqlottery?page=choose&info={\"lotteryId\":\"dlc\"}").run("wait 500");
        assertTrue(app.screen(), !app.screen().contains("走势")); // the places' trend tabs are 直选's only
        for (String b : new String[] {"01", "02", "03", "04", "05"}) app.run("tap " + b);
        assertEquals("1", text(app, "tv_loty_sum"));
        assertEquals("2", text(app, "tv_money_sum"));
        app.run("tap 06");
        assertEquals("6", text(app, "tv_loty_sum"));
        assertEquals("12", text(app, "tv_money_sum"));
        app.run("tap 确定").run("wait 300").run("tap 机选1注");
        assertTrue(app.screen(), app.screen().contains("01 02 03 04 05 06"));
        // two lines: the intelligent chase takes one single line only
        app.run("tap 智能追号");
        assertEquals("智能追号暂仅支持一注号码的追号", ShadowToast.getTextOfLatestToast());
        assertTrue(app.errors().toString(), app.errors().isEmpty());
    }

    @Test
    public void elevenChooseFiveLineIsEditedAndPassedBack() throws Exception {
        AppDriver app = startApp();
        // 十一运夺金: its period has a two-digit number; five picks are one bet, shown on the bar
        app.run("scheme qqlottery://qqlottery?page=choose&info={\"lotteryId\":\"syy\"}").run("wait 1500");
        assertTrue(app.screen(), app.screen().matches("(?s).*距第\\d{8}期投注截止.*"));
        for (String b : new String[] {"01", "02", "03", "04", "05"}) app.run("tap " + b);
        assertEquals("1", text(app, "tv_loty_sum"));
        // the line goes to the buy list; tapped there, it comes back to be edited, then replaces itself
        app.run("tap 确定").run("wait 300").run("tap 01 02 03 04 05").run("wait 300");
        app.run("tap 06").run("tap 确定").run("wait 300");
        assertTrue(app.screen(), app.screen().contains("任选五 | 01 02 03 04 05 06 |"));
        assertTrue(app.screen(), !app.screen().contains("01 02 03 04 05 |"));
        assertTrue(app.errors().toString(), app.errors().isEmpty());
    }

    @Test
    public void frontTwoStraightPlacesNeverShareANumber() throws Exception {
        AppDriver app = startApp();
        app.run("scheme qqlottery://qqlottery?page=choose&info={\"lotteryId\":\"dlc\"}").run("wait 500");
        app.run("tap tv_top_title").run("tap btn_q2dx");
        assertTrue(app.screen(), app.screen().contains("第一位走势 | 第二位走势") && !app.screen().contains("第三位走势")); // two places, two tabs
        app.run("tap 01").run("tap 02");
        // 02 in the second place leaves the first: 01 then 02 or 03, 2 bets on the page and the list
        for (String ball : new String[] {"02", "03"}) {
            View b = ball((ViewGroup) app.find("betball_second", true), ball);
            int[] at = new int[2];
            b.getLocationInWindow(at);
            long t = SystemClock.uptimeMillis();
            for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                b.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + b.getWidth() / 2f, at[1] + b.getHeight() / 2f, 0));
            }
            app.run("wait 100");
        }
        assertEquals("2", text(app, "tv_loty_sum"));
        app.run("tap 确定").run("wait 300");
        assertTrue(app.screen(), app.screen().contains("共 | 2 | 注 | 4 | 元"));
        assertTrue(app.errors().toString(), app.errors().isEmpty());
        AppData.clearData(); // the page keeps its play (前二直选) for the next visit
    }

    @Test
    public void elevenChooseFiveShowsOneSetOfPlaysAndOneMachinePick() throws Exception {
        AppDriver app = startApp();
        app.run("scheme qqlottery://qqlottery?page=choose&info={\"lotteryId\":\"syy\"}").run("wait 500");
        // one 机选 on the page, the twelve plays once in the popup; 任选二 takes the page
        app.run("tap tv_top_title");
        assertEquals(app.screen(), 2, app.screen().split("\\| 机选 \\||前三组选", -1).length - 1);
        app.run("tap btn_rx2").run("tap 01").run("tap 02").run("tap 03");
        assertEquals("3", text(app, "tv_loty_sum"));
        assertTrue(app.screen(), app.screen().contains("奖金6~18元"));
        // 任选三 with nothing picked shows no profit tip; its 机选 picks one bet, with its tip
        app.run("tap tv_top_title").run("tap btn_rx3");
        assertEquals("0", text(app, "tv_loty_sum"));
        assertTrue(app.screen(), !app.screen().contains("若中奖"));
        app.run("tap tv_rand").run("wait 2000");
        assertEquals("1", text(app, "tv_loty_sum"));
        assertTrue(app.screen(), app.screen().contains("若中奖，奖金19元"));
        assertTrue(app.errors().toString(), app.errors().isEmpty());
        AppData.clearData(); // the page keeps its play (任选三) for the next visit
    }

    /** The ball showing num in a row of balls. */
    private static View ball(ViewGroup row, String num) {
        for (int i = 0; i < row.getChildCount(); i++) {
            View v = row.getChildAt(i);
            if (v instanceof TextView && num.equals(((TextView) v).getText().toString())) return v;
            View inner = v instanceof ViewGroup ? ball((ViewGroup) v, num) : null;
            if (inner != null) return inner;
        }
        return null;
    }
}
