// Stand-in for the offline web-package SDK's log, not the real SDK: debug lines go to logcat,
// the colour and developer levels are off.
package com.tencent.biz.common.offline;

import android.util.Log;

public class QLog {

    public static boolean isColorLevel() {
        return false;
    }

    public static boolean isDevelopLevel() {
        return false;
    }

    public static void d(String tag, int mode, String info) {
        Log.d(tag, info);
    }
}
