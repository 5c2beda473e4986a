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
        assertTrue(server.requests.containsAll(java.util.Arrays.asList("getPatch", "funcControll", "appConfig_getSwitchConfig")));
        PluginManager pm = PluginManager.getInstance(RuntimeEnvironment.getApplication());
        assertNotNull(pm.getPackage("com.tencent.QQLottery.jjc"));
        assertEquals("com.tencent.QQLottery.jjc", pm.getPackageNameFromActivity("com.tencent.QQLottery.jjc.jczq.ui.JczqChooseActivity"));
    }
}
