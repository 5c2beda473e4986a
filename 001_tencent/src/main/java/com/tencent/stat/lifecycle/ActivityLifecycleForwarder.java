/*
 * Adapts an MtaActivityLifecycleCallback to Android's Application.ActivityLifecycleCallbacks by
 * passing each of the seven lifecycle events to the wrapped callback with unchanged arguments.
 * Only pause and resume also write a debug log line with the activity's simple class name, and
 * they do so before forwarding.
 */
package com.tencent.stat.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 包装类，转发 Activity 的生命周期函数调用。
 */
final class ActivityLifecycleForwarder implements Application.ActivityLifecycleCallbacks {//forward 转发

    /**
     * Assigned once in the constructor; if it is null, every lifecycle event throws
     * NullPointerException when it is forwarded.
     */
    final MtaActivityLifecycleCallback callback;

    /**
     * 被包装的 callback。
     */
    ActivityLifecycleForwarder(MtaActivityLifecycleCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        callback.onActivityCreated(activity, savedInstanceState);
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        callback.onActivityDestroyed(activity);
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        // The log line is written before forwarding, so it appears even if the wrapped callback
        // then throws.
        MtaActivityLifeCycle.logger.d("onActivityPaused " + activity.getClass().getSimpleName());
        callback.onActivityPaused(activity);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        MtaActivityLifeCycle.logger.d("onActivityResumed " + activity.getClass().getSimpleName());
        callback.onActivityResumed(activity);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        callback.onActivitySaveInstanceState(activity, outState);
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        callback.onActivityStarted(activity);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        callback.onActivityStopped(activity);
    }
}
