package com.tencent.QQLottery;

import android.os.Environment;

import com.tencent.cdk.BaseAccessor;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.LotteryServer;

/** Base of the tests that run the app against the stand-in server, as the start command does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static LotteryServer server;

    /** Before the application starts: its threads ask the server at once. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = LotteryServer.start(Integer.getInteger("server.port", 0));
        System.setProperty(BaseAccessor.SERVER_PROPERTY, server.getBaseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.setProperty(BaseAccessor.SERVER_PROPERTY, "http://127.0.0.1:9");
    }

    /** The app, started from InitActivity on a fresh install (shared storage emptied too). */
    protected AppDriver startApp() throws Exception {
        delete(Environment.getExternalStorageDirectory().listFiles());
        return new AppDriver(server).start();
    }

    private static void delete(File[] files) {
        if (files == null) return;
        for (File f : files) {
            delete(f.listFiles());
            f.delete();
        }
    }
}
