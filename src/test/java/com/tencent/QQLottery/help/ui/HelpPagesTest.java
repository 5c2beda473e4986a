/*
 * Tests the host's own pages with AppTest's start() and AppDriver step strings, clearing
 * ShareUserLogin before each test so it begins logged out. The SentToWeChat shadow is installed on
 * the WeChat SDK's local API, whose package is instrumented so it can be shadowed; it records
 * share requests and passes each to the real method. The browser test plays the page's JS bridge
 * by handing bridge URLs straight to the WebViewClient, then reads the WebView's last loaded URL
 * for the reply. Other tests check plugin disabling, the crash page, log upload and sharing.
 */
package com.tencent.QQLottery.help.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Intent;
import android.net.Uri;

import com.tencent.QQLottery.AppDriver;
import com.tencent.QQLottery.AppTest;
import com.tencent.QQLottery.service.UploadService;
import com.tencent.cdk.model.ShareUserLogin;
import com.tencent.pdk.model.PluginInfo;
import com.tencent.pdk.plugin.PluginManager;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/** The host's own pages: login by WeChat, the browser and its JS bridge, plugin manager, crash page. */
@Config(shadows = HelpPagesTest.SentToWeChat.class, instrumentedPackages = "com.tencent.mm.sdk.openapi")
public class HelpPagesTest extends AppTest {

    @Before
    public void loggedOut() {
        // clearValue drops any login left by an earlier test in the same JVM.
        ShareUserLogin.clearValue();
    }

    @Test
    public void weChatLoginSavesTheAccount() throws Exception {
        // loginListener_loginFail opens the login page; its WeChat button sends AppWxlogin and
        // lands on HomeFragmentActivity.
        AppDriver app = start().run("open loginListener_loginFail").run("tap btn_wx_login").run("wait 500");
        assertTrue(server.requests.contains("AppWxlogin"));
        assertTrue(ShareUserLogin.getUserLoginInfo().getWxUserFlag());
        // The saved user id must be "w" followed by five digits.
        assertTrue(ShareUserLogin.getUserLoginInfo().getUSER_ID(), ShareUserLogin.getUserLoginInfo().getUSER_ID().matches("w\\d{5}")); // the account of the code
        assertEquals("HomeFragmentActivity", app.top().getClass().getSimpleName());
    }

    @Test
    public void browserSendsLoginAndAnswersBridgeCalls() throws Exception {
        AppDriver app = start().run("open loginListener_loginFail").run("tap btn_qq_login").run("wait 500")
                .run("open UserAgree_Browser {\"p_title\":\"协议\",\"p_url\":\"http://m.lottery.example/a.html\"}");
        BrowserActivity page = (BrowserActivity) app.top();
        String url = shadowOf(page.webView).getLastLoadedUrl();
        // The loaded URL gains login parameters: luin holds the logged-in number 10000, and lskey
        // is present.
        assertTrue(url, url.startsWith("http://m.lottery.example/a.html?") && url.contains("luin=10000") && url.contains("lskey="));

        // 调用的回执带 callbackId 和结果；无 callbackId/responseId 的一条跳过
        assertTrue(bridge(page, "[{\"callbackId\":\"c1\",\"data\":\"{\\\"type\\\":\\\"login_info\\\"}\"},{\"data\":\"{}\"}]"));
        url = shadowOf(page.webView).getLastLoadedUrl();
        // The reply is sent as a javascript: URL that calls _handleMessageFromObjC with callbackId
        // c1 and the login number 10000.
        assertTrue(url, url.startsWith("javascript:WebViewJavascriptBridge._handleMessageFromObjC(") && url.contains("c1") && url.contains("10000"));
        // 别家的页面问登录信息：回执照发，不带登录信息
        page.webView.loadUrl("http://other.example/x.html");
        bridge(page, "[{\"callbackId\":\"c4\",\"data\":\"{\\\"type\\\":\\\"login_info\\\"}\"}]");
        url = shadowOf(page.webView).getLastLoadedUrl();
        assertTrue(url, url.contains("c4") && !url.contains("10000"));
        // A responseId message of type tips shows its text as a toast.
        bridge(page, "[{\"responseId\":\"c2\",\"responseData\":\"{\\\"type\\\":\\\"tips\\\",\\\"info\\\":{\\\"text\\\":\\\"你好\\\"}}\"}]");
        assertEquals("你好", ShadowToast.getTextOfLatestToast());
        // A close message finishes the browser activity.
        bridge(page, "[{\"callbackId\":\"c3\",\"data\":\"{\\\"type\\\":\\\"close\\\"}\"}]");
        assertTrue(page.isFinishing());
    }

    /**
     * Encodes the message queue into the qqlotterybridge URL and gives it to the WebViewClient as
     * if the page were navigating there.
     */
    private static boolean bridge(BrowserActivity page, String queue) {
        return shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView,
                "qqlotterybridge://bridge?queue=" + Uri.encode(queue));
    }

    @Test
    public void pluginManagerDisablesAPluginAndCrashPageDials() throws Exception {
        // Tapping 禁用 on the plugin manager page disables one plugin and shows the toast.
        AppDriver app = start().run("open PluginManager").run("tap 禁用");
        int disabled = 0;
        for (PluginInfo info : PluginManager.getInstance(RuntimeEnvironment.getApplication()).getInstalledPlugin()
                .getPackageList().getPluginInfos().values()) {
            // State 0 counts as disabled; exactly one plugin must be in that state.
            if (info.getState() == 0) disabled++;
        }
        assertEquals(1, disabled);
        assertEquals("已经禁用~", ShadowToast.getTextOfLatestToast());

        app.run("open Crash").run("tap tv_phone_call");
        // getNextStartedActivity takes the intent that the crash page's tv_phone_call started: an
        // ACTION_DIAL with a tel: URI.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertTrue(dial.getDataString().startsWith("tel:"));
    }

    @Test
    public void uncaughtExceptionOpensTheCrashPage() throws Exception {
        AppDriver app = start();
        // An exception thrown off the main thread reaches the app's uncaught-exception handling,
        // which opens CrashActivity; the driver keeps the message among its errors.
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("boom");
        });
        worker.start();
        worker.join();
        app.settle(300);
        assertEquals("CrashActivity", app.top().getClass().getSimpleName());
        assertTrue(app.errors().toString(), app.errors().toString().contains("boom"));
    }

    @Test
    public void logUploadReachesTheServer() throws Exception {
        AppDriver app = start();
        File log = new File(app.top().getFilesDir(), "upload.log");
        Files.write(log.toPath(), "log line".getBytes());
        // The service is given the file's path and sends it as push_uploadLogFile.
        UploadService.startUploadService(app.top(), log.getPath());
        app.settle(1000);
        assertTrue(server.requests.contains("push_uploadLogFile"));
        assertFalse(log.exists()); // sent, then deleted
    }

    /** Keeps the share requests that the app hands the WeChat stand-in, which then answers each request as before. */
    @Implements(className = "com.tencent.mm.sdk.openapi.WXAPIFactory$LocalApi", isInAndroidSdk = false)
    public static class SentToWeChat {
        /**
         * Static and never cleared, so requests from every test run in this JVM collect in the
         * same list.
         */
        static final List<SendMessageToWX.Req> shares = new ArrayList<>();
        /**
         * RealObject injects the shadowed LocalApi instance, which the call-through below needs.
         */
        @RealObject IWXAPI api;

        @Implementation
        protected boolean sendReq(BaseReq req) {
            if (req instanceof SendMessageToWX.Req) shares.add((SendMessageToWX.Req) req);
            // Through the reflector's @Direct method the real sendReq runs, bypassing this shadow,
            // so the app still gets the usual answer.
            return reflector(Api.class, api).sendReq(req);
        }

        /**
         * Declares the real class's sendReq so the reflector can reach it.
         */
        @ForType(className = "com.tencent.mm.sdk.openapi.WXAPIFactory$LocalApi")
        interface Api {
            @Direct
            boolean sendReq(BaseReq req);
        }
    }

    @Test
    public void shareToTimelineAndWeChatFriends() throws Exception {
        AppDriver app = start().run("open loginListener_loginFail").run("tap btn_qq_login")
                .run("scheme qqlottery://qqlottery?page=choose&info={\"lotteryId\":\"ssq\"}").run("wait 500");
        for (String ball : new String[] {"01", "02", "03", "04", "05", "06", "07#2"}) app.run("tap " + ball);
        app.run("tap 确定").run("tap 立即投注").run("wait 1500");
        assertEquals("com.tencent.other.common.ui.BuySuccessActivity", app.top().getIntent().getStringExtra("extra.class"));
        // The first share goes to 朋友圈 and the second to 微信好友, which fixes the order of the scenes
        // checked below.
        app.run("tap 分享").run("tap 朋友圈").run("tap 分享").run("tap 微信好友");
        List<SendMessageToWX.Req> sent = SentToWeChat.shares;
        assertEquals(2, sent.size());
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.get(0).scene);
        assertEquals(SendMessageToWX.Req.WXSceneSession, sent.get(1).scene);
        for (int i = 0; i < 2; i++) {
            // the order's page, to open from the shared link, with the share config's words
            assertEquals("我刚买了一注彩票", sent.get(i).message.title);
            assertEquals("天天竞彩", sent.get(i).message.description);
            String url = ((WXWebpageObject) sent.get(i).message.mediaObject).webpageUrl;
            // The link carries the page and its info URL-encoded in params, wxShare 1 or 2 by
            // share order, and ends with appShareUrl.
            assertTrue(url, url.startsWith("http://share.example/m/app/share_module.html?") && url.contains("params=page%3DBuySuccess%26info%3D%7B%22lotyName%22%3A%22ssq%22")
                    && url.contains("&wxShare=" + (i + 1)) && url.endsWith("&appShareUrl=http://share.example/m/app/BuySuccess.html"));
        }
        assertTrue(app.errors().toString(), app.errors().isEmpty());
    }
}
