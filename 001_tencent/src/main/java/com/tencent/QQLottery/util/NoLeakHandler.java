/*
 * Handler that holds its owner only through a WeakReference, so the owner can still be collected.
 */
package com.tencent.QQLottery.util;

import android.os.Handler;

import java.lang.ref.WeakReference;

public class NoLeakHandler<T> extends Handler {

    public WeakReference<T> outerClass;

    public NoLeakHandler(T tClass) {
        outerClass = new WeakReference<>(tClass);
    }
}
