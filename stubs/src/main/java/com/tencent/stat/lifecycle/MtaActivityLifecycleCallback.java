// Stand-in for the analytics SDK's activity-lifecycle callback, not the real SDK.
package com.tencent.stat.lifecycle;

import android.app.Activity;
import android.os.Bundle;

public interface MtaActivityLifecycleCallback {
    void onActivityCreated(Activity activity, Bundle savedInstanceState);

    void onActivityDestroyed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivitySaveInstanceState(Activity activity, Bundle outState);

    void onActivityStarted(Activity activity);

    void onActivityStopped(Activity activity);
}
