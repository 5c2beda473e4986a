package com.tencent.QQLottery;

import android.os.Environment;

import com.tencent.QQLottery.util.AppData;
import com.tencent.cdk.BaseAccessor;
import com.tencent.pdk.plugin.PluginManager;
import com.tencent.pdk.plugin.internal.PluginList;

import java.io.File;
import java.math.BigDecimal;
import java.net.URL;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.TimeZone;
import java.util.function.Consumer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.server.LotteryServer;

/** Base of the tests that run the app against the stand-in server, as the start command does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static LotteryServer server;

    /**
     * Before the application starts: its threads ask the server at once. The class runs at noon, local
     * time (for the app and the server alike), so that a fast-draw lottery has the day's periods left to
     * chase and none of its periods ends while the class runs, whenever the tests are run. The start
     * command (StartApp) keeps the machine's own clock.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        long minutes = Math.floorMod(12 * 60 + 1 - System.currentTimeMillis() / 60_000 % 1440 + 720, 1440) - 720;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", minutes < 0 ? "-" : "+", Math.abs(minutes) / 60, Math.abs(minutes) % 60)));
        startServerOnTheClockAsSet();
    }

    /** Starts the stand-in server and points the app at it, on the clock and time zone as they are. */
    protected static void startServerOnTheClockAsSet() throws Exception {
        server = LotteryServer.start(Integer.getInteger("server.port", 0));
        System.setProperty(BaseAccessor.SERVER_PROPERTY, server.getBaseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.setProperty(BaseAccessor.SERVER_PROPERTY, "http://127.0.0.1:9");
    }

    /**
     * The tests of a class share one JVM, where a device gives each start a new process: once this
     * start's threads have passed the gates InitActivity waits on (the plugin manager built, the page
     * maps loaded and their callback spent), the gates close and the plugin list is let go, as in a
     * new process, so that the next test's start waits for its own.
     */
    @After
    public void freshProcess() throws Exception {
        for (int i = 0; i < 300 && !(AppData.isAllowCheckAll && AppData.isAllowPass && field(PluginManager.class, "xmlReadyCallback").get(null) == null); i++) {
            Thread.sleep(100);
        }
        AppData.isAllowPass = AppData.isAllowCheckAll = AppData.isAllowNetRequest = false;
        field(PluginList.class, "instance").set(null, null);
    }

    /** The server's answer to a request (KEY?PARAMS), as the app would get it. */
    protected static JSONObject ask(String key) throws Exception {
        try (Scanner in = new Scanner(new URL(server.getBaseUrl() + "/" + key).openStream(), "UTF-8")) {
            return new JSONObject(in.useDelimiter("\\A").next());
        }
    }

    /** The balance of the QQ account (the login stand-in's uin 10000). */
    protected static BigDecimal balance() throws Exception {
        return new BigDecimal(ask("user_getUserInfo?uid=u10000").getJSONObject("data").getString("availableMoney"));
    }

    /** The app, started from InitActivity on a fresh install (shared storage emptied too). */
    protected AppDriver startApp() throws Exception {
        delete(Environment.getExternalStorageDirectory().listFiles());
        return new AppDriver(server).start();
    }

    /** The app, with the startup pop layer (shown when an earlier start saved its config) closed. */
    protected AppDriver start() throws Exception {
        AppDriver app = startApp();
        if (ShadowDialog.getLatestDialog() != null) ShadowDialog.getLatestDialog().dismiss();
        return app;
    }

    /** Hands the parameters of each request of that key to {@code into}; the server answers it as before. */
    @SuppressWarnings("unchecked")
    protected static void record(String key, Consumer<Map<String, String>> into) throws Exception {
        LotteryServer.Handler real = ((Map<String, LotteryServer.Handler>) field(LotteryServer.class, "handlers").get(server)).get(key);
        server.on(key, (p, d) -> {
            into.accept(new HashMap<>(p));
            return real.answer(p, d);
        });
    }

    private static Field field(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static void delete(File[] files) {
        if (files == null) return;
        for (File f : files) {
            delete(f.listFiles());
            f.delete();
        }
    }
}
