package com.tencent.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.QQLottery.AppDriver;
import com.tencent.QQLottery.AppTest;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** 009's other jobs: account hub and balance, a join with too little balance, letters, settings, feedback, draw results, live scores, bets. */
public class OtherPagesTest extends AppTest {

    private AppDriver app;

    private void go(String... steps) {
        for (String s : steps) app.run(s);
        assertTrue(app.errors().toString(), app.errors().isEmpty());
    }

    private String page() {
        String c = app.top().getIntent().getStringExtra("extra.class");
        return c == null ? app.top().getClass().getSimpleName() : c.substring(c.lastIndexOf('.') + 1);
    }

    /** The page shows the texts: waits up to 5 s for them. */
    private void seen(String page, String... texts) throws Exception {
        for (int i = 0; i < 25 && !(page.equals(page()) && java.util.Arrays.stream(texts).allMatch(app.screen()::contains)); i++) app.settle(200);
        assertEquals(ShadowToast.getTextOfLatestToast(), page, page());
        for (String t : texts) assertTrue(t + " in " + app.screen(), app.screen().contains(t));
    }

    private void loggedIn() {
        try {
            app = startApp();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        go("open loginListener_loginFail", "tap btn_qq_login", "wait 1500");
    }

    /** Jobs 1, 3 and 5: the hub shows the server's balance and its transactions; a join past the balance falls short and 确定 opens the recharge page. The only test here that spends. */
    @Test
    public void balanceThenShortJoinGoesToRecharge() throws Exception {
        loggedIn();
        go("open GunQiuGuess_UserLotteryInfo", "wait 800", "tap userlotteryinfo_mylotterylayout");
        seen("MyLotyActivity", "100.00元");
        go("tap MyLoty_Account_Layout");
        seen("MyAccountActivity", "充值", "+100.00元");
        // 50 yuan drawn at the server (the app's withdrawal has its own test): 60 yuan is now past the balance
        ask("updateUserInfo?uid=u10000&idCard=11010519491231002X"); // a withdrawal needs one
        ask("toDrawing?uid=u10000&money=50");
        go("open HemaiListAdapter_HemaiBuy {\"project_id\":\"90001\",\"loty_name\":\"ssq\",\"play_name\":\"ssq_ds\",\"project_no\":\"HM90001\",\"payType\":\"0\"}",
                "wait 800", "type multiple_count 60");
        seen("HemaiBuyActivity", "60元");
        go("tap 购买", "wait 800");
        assertTrue(app.screen(), app.screen().contains("您的余额不足，是否前往充值？"));
        go("tap 确定", "wait 800");
        seen("MyRechargeActivity", "立即充值");
    }
    /** Jobs 8, 13, 15 and 14: a letter opened (marked read), cache cleared, feedback (an empty one refused) and its list, developer settings. */
    @Test
    public void letterSettingsFeedback() throws Exception {
        loggedIn();
        go("open GunQiuGuess_UserLotteryInfo", "wait 800", "tap 站内信");
        seen("MyStationLetterActivity", "中奖通知", "系统维护公告");
        go("tap 中奖通知", "wait 500");
        assertTrue(app.screen(), app.screen().contains("站内信详情") && server.requests.contains("setReadState"));
        go("back", "back", "tap 设置");
        seen("TtjcSettingsActivity", "退出登录");
        go("tap 清除缓存");
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
        go("tap 意见反馈", "wait 500", "tap feedback_submit_btn");
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        go("type feedback_content_edit 投注页太慢", "tap feedback_submit_btn", "wait 800");
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        seen("TtjcSettingsActivity", "意见反馈");
        go("tap 意见反馈", "wait 500", "tap 我的反馈");
        seen("MyFeedBackActivity", "投注页太慢", "暂未回复", "客服回复");
        go("open CommonSettings");
        seen("CommonSettingsActivity", "通用配置", "http://");
        // the WeChat account's own: 中奖通知 unread, in another colour than the read 系统维护公告, and no 投注页太慢
        go("open Init_HomeFragment {\"presentType\":4}", "tap 设置", "tap 退出登录", "tap 登录", "tap btn_wx_login", "wait 1500", "tap 站内信");
        seen("MyStationLetterActivity", "中奖通知");
        assertTrue(color("中奖通知") != color("系统维护公告"));
        go("back", "tap 设置", "tap 意见反馈", "wait 500", "tap 我的反馈");
        seen("MyFeedBackActivity", "客服回复");
        assertTrue(app.screen(), !app.screen().contains("投注页太慢"));
    }

    private int color(String text) {
        return ((android.widget.TextView) app.find(text, false)).getCurrentTextColor();
    }

    /** Jobs 10, 11, 12 and 4: a lottery's draws from the home tab, a match followed and opened, a bet opened from the list. */
    @Test
    public void drawsLiveScoresAndBets() throws Exception {
        loggedIn();
        go("tap 开奖公告", "wait 800");
        java.util.regex.Matcher latest = java.util.regex.Pattern.compile("双色球 \\| (第\\d+期)").matcher(app.screen());
        assertTrue(app.screen(), latest.find());
        go("tap 双色球");
        seen("LotteryNoticeListActivity", latest.group(1), "详情");
        go("back", "open LiveAll");
        seen("LiveScoresZqAllActivity", "阿森纳", "切尔西", "收藏");
        go("tap 关注");
        // a first follow asks to turn result push on unless the start's own push-switch request was
        // answered first (on a slow first start it was not): its 开启 follows the match too
        if (app.screen().contains("点击星标关注比赛")) go("tap 开启");
        seen("LiveScoresZqAllActivity", "收藏(1)");
        go("tap 阿森纳");
        seen("LiveScoreZqMatchActivity", "1:0", "赔率", "说点什么");
        go("back", "open MyLottery_record");
        seen("MyWxBettingListActvity", "中奖10.00元", "已撤单");
        go("tap 双色球");
        seen("MyBettingDetailsActivity", "第2024060期", "中奖10.00元", "1注2倍"); // its one line, at 2 multiples
    }

    /** Job 12: the match pages give the host's score first, under the host-first names: football's 1:0, basketball's quarters. */
    @Test
    public void matchPagesScoreHostFirst() throws Exception {
        app = startApp();
        go("open LiveAll", "wait 800", "tap 阿森纳");
        seen("LiveScoreZqMatchActivity", "阿森纳 | 切尔西 |");
        assertTrue(app.screen(), app.screen().matches("(?s).*\\| 1 \\| 0 \\| \\d+' .*")); // the host's goal first, at the running minute
        go("back", "tap tv_top_title", "tap jclqButton", "wait 800", "tap 湖人", "wait 800", "tap 比分");
        seen("LiveScoreLqMatchActivity", "湖人[3] | [5]勇士 | 第一节 | 28 | 25 | 第二节 | 28 | 27");
        // the header's score, host first, is the quarter rows' 全场 (the third quarter runs on)
        java.util.regex.Matcher score = java.util.regex.Pattern.compile("\\| (\\d+) \\| (\\d+) \\| 第3节 \\| 湖人 \\| 勇士").matcher(app.screen());
        assertTrue(app.screen(), score.find() && app.screen().contains("全场 | " + score.group(1) + " | " + score.group(2) + " |"));
    }

    /** Job 12: a basketball team with no home game yet (no host_h in the standings) still gets its analysis, head-to-head included. */
    @Test
    public void lqAnalysisWithoutAHomeRecord() throws Exception {
        server.on("getLiveLqAnalysisInfo", (p, d) -> {
            JSONObject m = ((JSONObject) d.remove("matches")).getJSONObject(p.get("matchId")).getJSONObject("data");
            if ("l2002".equals(p.get("matchId"))) m.getJSONObject("integralList").remove("host_h");
            return d.put("data", m);
        });
        app = startApp();
        go("open LiveAll", "wait 800", "tap tv_top_title", "tap jclqButton", "wait 800", "tap 凯尔特人", "wait 800");
        seen("LiveScoreLqMatchActivity", "110:102");
    }

    /** Job 11: unfollowing the last followed match tells that none is followed. */
    @Test
    public void lastUnfollowTellsNoneFollowed() throws Exception {
        app = startApp();
        go("open LiveAll", "wait 800", "tap focus_ll", "tap focusButton", "wait 800", "tap focus_ll");
        assertEquals("暂无关注的比赛", ShadowToast.getTextOfLatestToast());
    }
}
