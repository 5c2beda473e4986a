// Stand-in for the analytics SDK's lifecycle logger holder, not the real SDK: logs to logcat.
package com.tencent.stat.lifecycle;

import android.util.Log;

public class MtaActivityLifeCycle {
    static final Logger logger = new Logger();

    static final class Logger {
        void d(String message) {
            Log.d("MtaActivityLifeCycle", message);
        }
    }
}
