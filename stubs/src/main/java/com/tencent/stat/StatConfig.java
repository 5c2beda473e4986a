// Stand-in for the analytics SDK's settings, not the real SDK: the settings are ignored.
package com.tencent.stat;

public class StatConfig {

    public static void setDebugEnable(boolean enable) {
    }

    public static void setAutoExceptionCaught(boolean caught) {
    }

    public static void setInstallChannel(String channel) {
    }
}
