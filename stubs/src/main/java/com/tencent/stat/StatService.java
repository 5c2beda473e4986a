// Stand-in for the analytics SDK, not the real SDK: every call is a no-op, nothing is sent.
package com.tencent.stat;

import android.content.Context;

import java.util.Properties;

public class StatService {

    public static void trackCustomEvent(Context context, String eventId, String... args) {
    }

    public static void trackCustomKVEvent(Context context, String eventId, Properties properties) {
    }

    public static void trackBeginPage(Context context, String pageName) {
    }

    public static void trackEndPage(Context context, String pageName) {
    }

    public static void onResume(Context context) {
    }

    public static void reportAppMonitorStat(Context context, StatAppMonitor monitor) {
    }
}
