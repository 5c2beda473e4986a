package com.tencent.QQLottery.kpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.tencent.QQLottery.AppDriver;
import com.tencent.QQLottery.AppTest;

import org.junit.Test;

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
}
