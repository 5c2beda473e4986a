// Stand-in for the QQ Connect SDK's holder of the application context, not the real SDK.
package com.tencent.open.d;

import android.app.ActivityThread;
import android.content.Context;

public final class g {

    public static Context a() {
        return ActivityThread.currentApplication();
    }
}
