/*
 * Scenario tests that drive the whole app through AppDriver commands such as tap, open, scheme,
 * back, wait and widget. They check the screen text, the top activity, the request names the test
 * server recorded, and the driver's collected errors. Each test starts logged out. The sign-in
 * tests restart the server and reset JinDouSignHelper's static signInRequested flag by reflection,
 * so a sign-in can be sent again within the same process. Two helpers name the shown page: name
 * gives the top activity's class, and page prefers the plugin class carried in the "extra.class"
 * extra.
 */
package com.tencent.QQLottery.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.webkit.WebView;

import com.tencent.QQLottery.AppDriver;
import com.tencent.QQLottery.AppTest;
import com.tencent.QQLottery.main.card.block.BarListData;
import com.tencent.QQLottery.main.e.JinDouSignHelper;
import com.tencent.QQLottery.main.parser.BottomBarParser;
import com.tencent.QQLottery.main.ui.home.WebPageFragment;
import com.tencent.cdk.model.ShareUserLogin;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowAlertDialog;

/** The home page and its tabs, the user centre, the together-buy hall and the pop layer. */
public class HomeJobsTest extends AppTest {

    /**
     * Clearing the stored login before each test makes login-gated pages send the user to
     * LoginActivity, as several tests expect.
     */
    @Before
    public void loggedOut() {
        ShareUserLogin.clearValue();
    }

    /**
     * Gives the simple class name of the top activity, e.g. "LoginActivity". Plugin pages hosted
     * by one activity need page instead.
     */
    private static String name(AppDriver app) {
        return app.top().getClass().getSimpleName();
    }

    @Test
    public void homeCardsRouteAndTabsSwitch() throws Exception {
        AppDriver app = start();
        // 版本检查答的是客户端自己的版本：不强制升级，首页留着（天天竞彩版：EntranceFragment，无底栏）
        assertTrue(server.requests.contains("appConfig_getSoftVersion"));
        // Passing screen() as the message prints the whole screen text when the check fails.
        assertTrue(app.screen(), app.screen().contains("合买大厅"));
        app.run("tap 活动中心");
        assertEquals("ActiveCenterActivity", name(app));
        assertTrue(app.screen().contains("新用户注册送彩金"));
        app.run("back").run("tap 开奖公告");
        // The draw notice shows a seven-digit issue after 第 and includes 大乐透.
        assertTrue(app.screen(), java.util.regex.Pattern.compile("第\\d{7}期").matcher(app.screen()).find() && app.screen().contains("大乐透"));
        // The JSON presentType picks the home tab: 6 shows the gather card, and 4 (reached here
        // through the URL scheme) the user centre.
        app.run("open Init_HomeFragment {\"presentType\":6}");
        assertTrue(app.screen(), app.screen().contains("跟单高手方案"));
        app.run("scheme qqlottery://qqlottery?page=HomeFragment&info={\"presentType\":4}");
        assertTrue(app.screen(), app.screen().contains("登录后查看账户信息"));
        app.run("back");
        // Back from the home asks for exit confirmation instead of closing.
        assertTrue(app.screen(), app.screen().contains("确定要退出彩票吗？"));
        // Any error the driver caught fails the test, with the list as the message.
        assertTrue(app.errors().toString(), app.errors().isEmpty());
    }

    @Test
    public void userCentreLogsInAndHallJoinsAProject() throws Exception {
        AppDriver app = start().run("open Init_HomeFragment {\"presentType\":4}").run("tap 登录");
        assertEquals("LoginActivity", name(app));
        // settle(500) gives the asynchronous login answers time to arrive before the screen is
        // read.
        app.run("tap btn_qq_login").settle(500);
        assertEquals("HomeFragmentActivity", name(app));
        // After a QQ login, the centre shows the account's name and a balance of 100.00.
        assertTrue(app.screen(), app.screen().contains("彩友10000") && app.screen().contains("可用余额：100.00元"));

        app.run("open Together_Buy_Hall");
        assertTrue(app.screen(), app.screen().contains("老张"));
        // 方案金额 tapped: smallest first
        app.run("tap ll_total_money").settle(500);
        String hall = app.screen();
        // 小李 must be shown, and if 老张 is still on screen it must come after 小李.
        assertTrue(hall, hall.contains("小李") && (!hall.contains("老张") || hall.indexOf("小李") < hall.indexOf("老张")));
        app.run("tap 筛选").run("tap 竞彩足球").settle(500);
        // The 竞彩足球 filter leaves 小李's project and removes 老张's.
        assertTrue(app.screen(), app.screen().contains("小李") && !app.screen().contains("老张"));
        app.run("tap 买1份").settle(500);
        assertTrue(app.screen(), app.screen().contains("支付成功"));
        // Buying one share sends order_join to the server.
        assertTrue(server.requests.contains("order_join"));
        assertTrue(app.errors().toString(), app.errors().isEmpty());
    }

    @Test
    public void pageNeedingLoginOpensAfterLogin() throws Exception {
        // 登录页未登录就关掉：挂起的跳转作废，之后的登录不再打开它
        AppDriver app = start().run("open GunQiuRecordList");
        assertEquals("LoginActivity", name(app));
        app.run("back").run("open loginListener_loginFail").run("tap btn_qq_login").settle(500);
        // The abandoned jump is not replayed: the home, not the record list, is on top after this
        // login.
        assertEquals("HomeFragmentActivity", name(app));
        // 登录后重放登录前的跳转（已存的QQ号自动登录，或经登录页）
        ShareUserLogin.clearValue();
        app.run("open GunQiuRecordList");
        if (name(app).equals("LoginActivity")) app.run("tap btn_qq_login");
        app.settle(500);
        // The plugin host's "extra.class" names the record list, so the jump made before login ran
        // after it.
        assertEquals("com.tencent.QQLottery.topic.ui.GunQiuRecordListActivity",
                app.top().getIntent().getStringExtra("extra.class"));
        assertTrue(app.errors().toString(), app.errors().isEmpty());
    }

    @Test
    public void popLayerShowsOnce() throws Exception {
        AppDriver app = startApp(); // 弹层配置已存时启动即显示，否则回到前台时显示
        // The pop layer's image has been fetched by the time the app has started.
        assertTrue(server.requests.contains("/pop/noLogin.png"));
        // This action brings the app back to the front, which shows the pop layer if it has not
        // shown at startup.
        Intent front = new Intent("com.tencent.QQLottery.action_back_to_front");
        LocalBroadcastManager.getInstance(app.top()).sendBroadcast(front);
        app.settle(500);
        android.app.AlertDialog pop = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(pop != null && pop.isShowing());
        pop.dismiss();
        LocalBroadcastManager.getInstance(app.top()).sendBroadcast(front);
        app.settle(500);
        // After dismissal, a second return to the front opens no new dialog: the latest is still
        // the dismissed one.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() == pop);
    }

    @Test
    public void tabBarKeepsOnlyOpenActions() throws Exception {
        // The template holds a home entry and a %s slot for a second entry.
        String bar = "{\"retCode\":\"0\",\"data\":{\"bottombar\":["
                + "{\"action\":\"qqlottery://qqlottery?page=HomeFragment\",\"title\":{\"text\":\"首页\"}},%s]}}";
        BarListData ok = new BottomBarParser().doParse(String.format(bar,
                "{\"action\":\"qqlottery://qqlottery?page=Together_Buy_Hall\",\"title\":{\"text\":\"合买\"}}"));
        // Both entries keep their qqlottery scheme actions, so both bars stay.
        assertEquals(2, ok.bars.size());
        // One entry with an http action leaves the parsed bar list empty, not one bar shorter.
        assertTrue(new BottomBarParser().doParse(String.format(bar,
                "{\"action\":\"http://evil.example/\",\"title\":{\"text\":\"x\"}}")).bars.isEmpty());
    }

    private static String page(AppDriver app) {
        String plugin = app.top().getIntent().getStringExtra("extra.class");
        // Takes the text after the last dot, e.g. "a.b.GunQiuListActivity" gives
        // "GunQiuListActivity". With no dot, lastIndexOf gives -1, so the whole string is kept.
        // Without the extra, it falls back to name.
        return plugin != null ? plugin.substring(plugin.lastIndexOf('.') + 1) : name(app);
    }

    @Test
    public void homeShowsSpeakerRankingAndInPlayBlock() throws Exception {
        AppDriver app = start();
        // Polls up to 25 × 200 ms = 5 s for the in-play block's team.
        for (int i = 0; i < 25 && !app.screen().contains("湖人"); i++) app.settle(200); // the in-play block follows its own request
        assertTrue(server.requests.contains("appConfig_getRanking"));
        // Logged out, the ranking card reads 暂无排名.
        assertTrue(app.screen(), app.screen().contains("竞猜排行榜 | 暂无排名") && app.screen().contains("湖人"));
        app.run("tap 最新开奖号码已公布，点击查看");
        assertTrue(app.screen(), app.screen().matches("(?s).*开奖公告 \\| 双色球 \\| 第\\d{7}期 \\| \\d\\d-\\d\\d \\(.*"));
        // 更多 on the home's in-play block opens the in-play list page.
        app.run("open Init_HomeFragment {\"presentType\":1}").run("tap 更多");
        assertEquals("GunQiuListActivity", page(app));
        app.run("back").run("tap 湖人");
        assertEquals("GunQiuDetailActivity", page(app));
        assertTrue(app.screen(), app.screen().contains("竞彩篮球"));
        assertTrue(app.errors().toString(), app.errors().isEmpty());
    }

    /** The day's sign-in: the logged-in home signs in once, adding its points and showing its pop layer; asked again the same day, the app learns it has signed and sends none. */
    @Test
    public void signInOnceADayShowsItsPopLayer() throws Exception {
        stopServer();
        // Restarting the server drops the state left by earlier tests.
        startServer(); // a server on which today's sign-in is not made yet
        // the sign-in is asked once a process: this class's earlier logins may have asked it
        java.lang.reflect.Field once = JinDouSignHelper.class.getDeclaredField("signInRequested");
        // setAccessible allows writing a non-public field, and set(null, …) works because the
        // field is static.
        once.setAccessible(true);
        once.set(null, false);
        // wait 1500 lets the login, sign-in and pop-image requests finish.
        AppDriver app = start().run("open Init_HomeFragment {\"presentType\":4}").run("tap 登录").run("tap btn_qq_login").run("wait 1500");
        assertTrue(server.requests.contains("signAction_jinDou") && server.requests.contains("/pop/signAction.png"));
        // The sign-in's pop layer is the latest dialog and is showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // the centre asks its points when it shows, which may be before the sign-in is answered: shown again, it has them
        app.run("open Init_HomeFragment {\"presentType\":4}");
        // 10015.00 is the starting 10000 plus the 15 sign-in points. The check polls up to 5 s for
        // the answer.
        for (int i = 0; i < 25 && !app.screen().contains("10015.00"); i++) app.settle(200);
        assertTrue(app.screen(), app.screen().contains("10015.00"));
        // a second sign-in the same day is refused: the points are asked again, nothing is added
        int asked = Collections.frequency(server.requests, "getGuessUserInfoJindou");
        // Clearing the flag again lets the helper below ask once more within this process.
        once.set(null, false);
        new JinDouSignHelper(app.top()).requestJinDouSign();
        app.settle(1000);
        assertEquals(asked + 1, Collections.frequency(server.requests, "getGuessUserInfoJindou"));
        // Still one sign-in request: the helper only re-queried the points.
        assertEquals(1, Collections.frequency(server.requests, "signAction_jinDou"));
    }

    /**
     * Each login reaches its own account: a QQ join leaves a WeChat account at 100 元, whose second
     * login reaches the same account; the ranking places the accounts by their points.
     */
    @Test
    public void eachLoginReachesItsOwnAccount() throws Exception {
        stopServer();
        startServer(); // no accounts yet
        java.lang.reflect.Field once = JinDouSignHelper.class.getDeclaredField("signInRequested");
        once.setAccessible(true);
        once.set(null, false); // the first login signs in (15 points), once a process
        AppDriver app = start().run("open Init_HomeFragment {\"presentType\":4}").run("tap 登录").run("tap btn_qq_login").run("wait 1500");
        // Dismissing the sign-in pop layer lets the later taps reach the pages behind it.
        ShadowDialog.getLatestDialog().dismiss();
        app.run("open Together_Buy_Hall").run("tap 买1份").run("wait 500").run("open Init_HomeFragment {\"presentType\":4}");
        // One share cost 1.00, leaving 99.00, and the sign-in left 10015.00 points.
        assertTrue(app.screen(), app.screen().contains("可用余额：99.00元 | 10015.00"));
        app.run("tap 设置").run("tap 退出登录").run("tap 登录").run("tap btn_wx_login").run("wait 1500");
        String centre = app.screen();
        // The WeChat login reaches a fresh account with 100.00 and 10000.00 points, not the QQ
        // account.
        assertTrue(centre, centre.matches("(?s)微信彩友\\d+ \\| 微信登录 \\| 可用余额：100.00元 \\| 10000.00 .*"));
        app.run("open Init_HomeFragment {\"presentType\":1}");
        // With fewer points than the QQ account's 10015, the WeChat account ranks second.
        assertTrue(app.screen(), app.screen().contains("竞猜排行榜 | 第2名"));
        app.run("open Init_HomeFragment {\"presentType\":4}").run("tap 设置").run("tap 退出登录").run("tap 登录").run("tap btn_wx_login").run("wait 1500");
        // The text before the first " | " is the account name, so the second WeChat login shows
        // the same account.
        assertTrue(app.screen(), app.screen().startsWith(centre.substring(0, centre.indexOf(" | "))));
        assertTrue(app.errors().toString(), app.errors().isEmpty());
    }

    /** A page switched away from is paused: the hidden home stops polling its in-play blocks, and polls again when shown. */
    @Test
    public void hiddenHomeStopsPollingUntilShownAgain() throws Exception {
        // presentType 3 switches away from the home, and wait 1000 lets the switch finish before
        // counting.
        AppDriver app = start().run("open Init_HomeFragment {\"presentType\":3}").run("wait 1000");
        int polls = Collections.frequency(server.requests, "getGunQiuMatchList");
        app.run("wait 11000");
        // An 11 s wait while the home is hidden adds no in-play list request.
        assertEquals(polls, Collections.frequency(server.requests, "getGunQiuMatchList"));
        app.run("open Init_HomeFragment {\"presentType\":1}").run("wait 1000");
        polls = Collections.frequency(server.requests, "getGunQiuMatchList");
        app.run("wait 11000");
        // Shown again, the home resumes sending the request.
        assertTrue(Collections.frequency(server.requests, "getGunQiuMatchList") > polls);
    }

    /** The web page shown in the home frame loads the address its page info gives. */
    @Test
    public void webPageLoadsItsPageAddress() throws Exception {
        AppDriver app = start().run("open Init_HomeFragment {\"p_title\":\"活动\",\"p_url\":\"file%3A%2F%2F%2Fandroid_asset%2Fhelp.html\"}");
        ((FragmentActivity) app.top()).getSupportFragmentManager().beginTransaction()
                .add(R.id.ll_main_area, new WebPageFragment()).commit();
        app.settle(500);
        WebView web = app.top().findViewById(R.id.wv_webView);
        // The shadow WebView reports the decoded address as the last one loaded.
        assertEquals("file:///android_asset/help.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void gatherCardOpensItsMainItem() throws Exception {
        AppDriver app = start().run("open Init_HomeFragment {\"presentType\":6}").run("tap 跟单高手方案");
        // The gather card's main item opens the together-buy hall.
        assertEquals("TogetherBuyHallActivity", name(app));
    }

    @Test
    public void logoutLastsPastTheNextLogin() throws Exception {
        AppDriver app = start().run("open Init_HomeFragment {\"presentType\":4}").run("tap 登录").run("tap btn_qq_login");
        // The sign-in pop layer opened by this login is dismissed so that 设置 can be tapped.
        ShadowDialog.getLatestDialog().dismiss();
        app.run("tap 设置").run("tap 退出登录");
        assertFalse(app.screen(), app.screen().contains("可用余额")); // the centre drops the account's figures
        app.run("open GunQiuRecordList"); // no silent auto login
        assertEquals("LoginActivity", name(app));
    }

    @Test
    public void drawWidgetShowsEveryRow() throws Exception {
        AppDriver app = start().run("widget");
        // Rendering the widget asks the server for its configuration.
        assertTrue(server.requests.contains("appConfig_getWidgetConfig"));
        // the widget's rows; a tap on the draw row opens that lottery's draw list, a recommended lottery its page
        assertTrue(app.screen(), app.screen().matches("(?s)天天竞彩 \\| 热门彩种 \\| 双色球 .*\\| 最新开奖 \\| 双色球 \\| 第\\d+期 \\|.*"));
        // #2 taps the second 双色球 on screen, the one in the draw row; the first is in the
        // hot-lottery row.
        app.run("tap 双色球#2").run("wait 1500");
        assertEquals("LotteryNoticeListActivity", page(app));
        assertTrue(app.screen(), app.screen().contains("双色球"));
        app.run("widget").run("tap loty_container_1").run("wait 1500");
        // The first recommended-lottery container opens the 双色球 choose page.
        assertEquals("SsqChooseActivity", page(app));
        assertTrue(app.errors().toString(), app.errors().isEmpty());
    }
}
