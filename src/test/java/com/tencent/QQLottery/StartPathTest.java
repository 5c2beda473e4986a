/*
 * Starts the app through AppTest's startApp and drives it with AppDriver step strings. Each test
 * then checks the top activity or the page class in its "extra.class" extra, the request names the
 * server recorded, and that the driver gathered no errors. The first test also confirms that the
 * jjc plugin is registered in PluginManager after the start.
 */
package com.tencent.QQLottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.tencent.pdk.plugin.PluginManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The start: InitActivity passes both gates, the signed plugins install and the home page opens. */
public class StartPathTest extends AppTest {

    @Test
    public void startReachesHomeWithPluginsInstalled() throws Exception {
        AppDriver app = startApp();
        assertTrue(app.errors().toString(), app.errors().isEmpty());
        assertEquals("com.tencent.QQLottery.main.ui.HomeFragmentActivity", app.top().getClass().getName());
        // containsAll needs only these three request names to be present, so any other requests
        // made during the start don't fail the check.
        assertTrue(server.requests.containsAll(java.util.Arrays.asList("getPatch", "funcControll", "appConfig_getSwitchConfig")));
        PluginManager pm = PluginManager.getInstance(RuntimeEnvironment.getApplication());
        assertNotNull(pm.getPackage("com.tencent.QQLottery.jjc"));
        // An activity class inside the plugin maps back to the plugin's package name, which shows
        // the plugin's activities were registered.
        assertEquals("com.tencent.QQLottery.jjc", pm.getPackageNameFromActivity("com.tencent.QQLottery.jjc.jczq.ui.JczqChooseActivity"));
    }

    /**
     * Pages opened through the driver are told apart by the class name in the top activity's
     * "extra.class" extra, not by the activity's own class.
     */
    private static String page(AppDriver app) {
        return app.top().getIntent().getStringExtra("extra.class");
    }

    @Test
    public void schemeChooseAndDrawListBetOpenTheirPages() throws Exception {
        AppDriver app = startApp().run("scheme qqlottery://qqlottery?page=choose&info={\"lotteryId\":\"jczq\"}");
        assertEquals("com.tencent.QQLottery.jjc.jczq.ui.JczqChooseActivity", page(app));
        // the draw list comes from the server after the page opens
        app.run("open Init_HomeFragment {\"presentType\":3}").run("wait 1500").run("tap 大乐透").run("tap 去投注");
        assertEquals("com.tencent.QQLottery.szc.dlt.ui.DltChooseActivity", page(app));
        assertTrue(app.errors().toString(), app.errors().isEmpty());
    }

    @Test
    public void fourteenMatchPickReachesTheBuyPage() throws Exception {
        AppDriver app = startApp().run("open TogetherBuyHall_sfc14Choose");
        for (int m = 1; m <= 14; m++) app.run("tap 胜#" + m); // rows 8-14 lie below the screen
        app.run("tap 确定");
        // "已选14场" on screen shows that all fourteen taps counted, including those on the rows
        // below the screen.
        assertTrue(app.screen(), app.screen().contains("已选14场"));
        assertTrue(app.errors().toString(), app.errors().isEmpty());
    }
}
