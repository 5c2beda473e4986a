/*
 * Drives the app through the 008 guessing pages the way a user would, using AppDriver's text
 * commands: open, scheme, tap by label or view id, type, back and wait. Most tests start from
 * loggedIn, which plants a stored account and waits for auto-login. Each step is then checked
 * against the screen text, the latest toast or the top page's extra.class. Every test ends with
 * ok, which fails if the driver recorded any error along the way.
 */
package com.tencent.QQLottery.topic;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentValues;

import com.tencent.QQLottery.AppDriver;
import com.tencent.QQLottery.AppTest;
import com.tencent.QQLottery.db.DBHelper;
import com.tencent.QQLottery.db.UserDB;
import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** 008's jobs from the start: in-play list, guess and bets, match data and chat, the guess circle, topics. */
public class TopicJobsTest extends AppTest {

    /**
     * Set by loggedIn or startApp and read by the helper methods. Each test replaces it.
     */
    private AppDriver app;

    /** The app started and logged in from a stored QQ account. */
    private AppDriver loggedIn() throws Exception {
        app = startApp();
        Activity act = app.top();
        ContentValues v = new ContentValues();
        // autoLogin reads this stored row with auto-login turned on. Logging out first makes the
        // login below start with no session.
        v.put(DBHelper.USER_NAME, "20002");
        v.put(DBHelper.USER_WX_TYPE, 0);
        v.put(DBHelper.IS_AUTOLogin, 1);
        UserDB.insert(act, v);
        Utils.userLogout();
        new AppLogin(act, true, false).autoLogin(act, 7);
        // Polls checkLogin up to 100 times, 50 ms apart (about 5 s). It returns the driver whether
        // or not the login finished.
        for (int i = 0; i < 100 && !AppLogin.checkLogin(); i++) app.settle(50);
        return app;
    }

    private String page() {
        // The page's class name comes from the extra.class extra of the top activity's intent.
        // Tests compare only its ending.
        return app.top().getIntent().getStringExtra("extra.class");
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private void ok() {
        // The driver's error list is used as the failure message, so the message names the failing
        // step.
        assertTrue(app.errors().toString(), app.errors().isEmpty());
    }

    @Test
    public void followMatchAndReadNotice() throws Exception {
        loggedIn().run("open GunQiuList").run("wait 500");
        assertTrue(app.screen().contains("赢得1850积分"));
        // Tapping the league logo follows the match. The same tap further down unfollows it.
        app.run("tap ivGunQiuLeagueLogo").run("wait 500");
        assertTrue("关注成功".equals(toast()));
        app.run("tap 关注").run("wait 500");
        // The 关注 tab lists only followed matches: 曼城 is there and 皇马 is not.
        assertTrue(app.screen().contains("曼城") && !app.screen().contains("皇马"));
        app.run("tap ivGunQiuLeagueLogo").run("wait 500");
        assertTrue("已取消关注".equals(toast()) && !app.screen().contains("曼城 |"));
        // followed again by this account only: the WeChat account's 关注 shows none
        app.run("open GunQiuList").run("wait 500").run("tap ivGunQiuLeagueLogo").run("wait 500").run("open loginListener_loginFail").run("tap btn_wx_login").run("wait 1500")
                .run("open GunQiuList").run("wait 500").run("tap 关注").run("wait 500");
        assertTrue(app.screen(), app.screen().contains("微信彩友") && !app.screen().contains("曼城 |"));
        ok();
    }

    @Test
    public void guessOddsPayPointsAndSeeTheBet() throws Exception {
        loggedIn().run("open GunQiuList").run("wait 500").run("tap 曼城").run("wait 800");
        // A stake of zero points is refused with a toast.
        app.run("tap 1.85").run("tap btn_bet").run("type guess_custom_points_num 0").run("tap guess_custom_points_confirm");
        assertTrue("至少下注1个积分哦".equals(toast()));
        app.run("type guess_custom_points_num 200");
        // The shown return is stake times odds: 200 x 1.85 = 370.00.
        assertTrue(app.screen().contains("370.00"));
        app.run("tap guess_custom_points_confirm").run("wait 800");
        assertTrue(app.screen().contains("竞猜成功"));
        app.run("tap gunqiu_bet_dialog_lbutton").run("wait 800");
        assertTrue(page().endsWith("GunQiuRecordDetailActivity"));
        assertTrue(app.screen().contains("胜平负") && app.screen().contains("主胜") && app.screen().contains("200"));
        // back: the record page, the pay panel, then the match page
        app.run("back").run("back").run("back").run("tap recordButton").run("wait 800");
        assertTrue(app.screen().contains("等待开奖"));
        ok();
    }

    @Test
    public void liveDataAndChat() throws Exception {
        loggedIn().run("open GunQiuList").run("wait 500").run("tap 曼城").run("wait 800");
        app.run("tap 直播").run("wait 500");
        assertTrue(app.screen().contains("25' | 利物浦 黄牌"));
        app.run("tap 分析").run("wait 500");
        assertTrue(app.screen().contains("控球率"));
        app.run("tap 球队分析").run("wait 500");
        assertTrue(app.screen().contains("近期战绩") && app.screen().contains("阿森纳"));
        // Sending with an empty comment box only shows a toast.
        app.run("tap 聊天").run("wait 500").run("tap comment_send_btn");
        assertTrue("还是说点什么吧".equals(toast()));
        app.run("type comment_edt 曼城必胜").run("tap comment_send_btn").run("wait 500");
        assertTrue("评论成功".equals(toast()) && app.screen().contains("曼城必胜"));
        // Back to the list, then the basketball tab. Its match analysis must show basketball
        // statistics rather than football ones.
        app.run("back").run("tap 篮球").run("wait 500").run("tap 湖人").run("wait 800").run("tap 分析").run("wait 500");
        assertTrue(app.screen().contains("篮板球") && app.screen().contains("成功出手次数"));
        app.run("tap 球队分析").run("wait 500");
        assertTrue(app.screen().contains("湖人 | 118:109 | 胜 | 快船"));
        ok();
    }

    @Test
    public void matchChatShowsEveryPostAfterReentry() throws Exception {
        loggedIn().run("open GunQiuList").run("wait 500").run("tap 曼城").run("wait 800").run("tap 聊天").run("wait 500");
        app.run("type comment_edt 曼城必胜").run("tap comment_send_btn").run("wait 500");
        app.run("type comment_edt 利物浦加油").run("tap comment_send_btn").run("wait 500");
        // Leaving the match and reopening its 聊天 must load both posts, not just the latest one.
        app.run("back").run("wait 500").run("tap 曼城").run("wait 800").run("tap 聊天").run("wait 800");
        assertTrue(app.screen(), app.screen().contains("利物浦加油") && app.screen().contains("曼城必胜"));
        ok();
    }

    @Test
    public void joinTopicCommentAndSeeMyOrder() throws Exception {
        loggedIn().run("scheme qqlottery://qqlottery?page=GuessCircle").run("wait 1000");
        assertTrue(app.screen().contains("新话题：曼城能否卫冕英超？") && app.screen().contains("NBA总决赛会打满七场吗？"));
        app.run("tap 曼城本赛季能否卫冕英超？").run("wait 800").run("tap B. 不能").run("tap gunqiu_pay_view_submit").run("wait 800");
        // (?s) lets .* cross line breaks in the screen text, so the check only needs 我的积分:
        // followed by digits somewhere.
        assertTrue(app.screen(), app.screen().contains("成功投入B") && app.screen().matches("(?s).*我的积分: \\d+.*"));
        app.run("tap 发表观点").run("type et_my_opinion 支持曼城").run("tap btn_opinion_submit").run("wait 500");
        assertTrue("发表成功".equals(toast()) && app.screen().contains("支持曼城"));
        // 我的竞猜 lists the topic. Opening it shows the record page with the chosen option still
        // waiting for the draw.
        app.run("back").run("wait 300").run("tap 我的竞猜").run("wait 800").run("tap 曼城本赛季能否卫冕英超？").run("wait 800");
        assertTrue(page().endsWith("JcqRecordDetailActivity"));
        assertTrue(app.screen().contains("等待开奖") && app.screen().contains("不能"));
        app.run("tap 去竞猜圈").run("wait 800");
        assertTrue(page().endsWith("GuessCircleActivity"));
        ok();
    }

    @Test
    public void customStakeLoggedOutIsBetAfterLogin() throws Exception {
        app = startApp();
        Utils.userLogout(); // the tests before left their login
        app.run("scheme qqlottery://qqlottery?page=GuessCircle").run("wait 1000").run("tap 曼城本赛季能否卫冕英超？").run("wait 800");
        // The custom stake of 30 is submitted while logged out, which brings up the login. After
        // the QQ login the guess goes through with no further tap.
        app.run("tap B. 不能").run("tap gunqiu_pay_view_amount").run("tap 自定义").run("type jcqpayview_selfdefine_et_money 30")
                .run("tap jcqpayview_selfdefine_btn").run("tap QQ登录").run("wait 1500");
        assertTrue(app.screen(), app.screen().contains("成功投入B"));
        app.run("back").run("back").run("wait 300").run("tap 我的竞猜").run("wait 800");
        assertTrue(app.screen(), app.screen().contains("投30积分"));
        ok();
    }

    @Test
    public void featuredTopicCommentAndPraise() throws Exception {
        loggedIn().run("scheme qqlottery://qqlottery?page=Topic&info={\"itemId\":\"501\"}");
        // The topic page fills in its items after the scheme opens it, so this polls up to 30
        // times, 100 ms apart, for the last expected text.
        for (int i = 0; i < 30 && !app.screen().contains("支持阿森纳"); i++) app.settle(100);
        assertTrue(app.screen(), app.screen().contains("曼城能否卫冕英超？") && app.screen().contains("支持阿森纳"));
        app.run("tap 说两句").run("type input_edittext 曼城稳了吗").run("tap input_submit_bt").run("wait 500");
        assertTrue("评论成功".equals(toast()));
        app.run("tap item_progress_container").run("wait 500");
        // The screen text separates views with " | ", so this matches a whole view that reads 13
        // after the praise.
        assertTrue(app.screen(), app.screen().contains("| 13 |") && "点赞成功".equals(toast()));
        ok();
    }

    @Test
    public void headerNameOpensThePersonalHub() throws Exception {
        loggedIn().run("open GunQiuList").run("wait 500");
        assertTrue(app.screen(), app.screen().contains("我的记录 | 我的彩票 |"));
        // The user-info area in the list header opens the personal hub.
        app.run("tap gunqiu_user_info_guess").run("wait 500");
        assertTrue(page(), page().endsWith("UserLotteryInfoActivity"));
        ok();
    }
}
