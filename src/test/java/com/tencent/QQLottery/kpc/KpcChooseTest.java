package com.tencent.QQLottery.kpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.tencent.QQLottery.AppDriver;
import com.tencent.QQLottery.AppTest;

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
        app.run("scheme qqlottery://qqlottery?page=choose&info={\"lotteryId\":\"syy\"}").run("wait 800");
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
}
