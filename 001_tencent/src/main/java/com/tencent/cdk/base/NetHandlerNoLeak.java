/*
 * NetHandler base that keeps its owner only through a WeakReference, which subclasses read via
 * getWeakReference, with toasts off by default.
 */
package com.tencent.cdk.base;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * <p>
 *     防止内存泄露的处理方式
 * </p>
 * */
public abstract class NetHandlerNoLeak<T> extends NetHandler {

    private WeakReference<T> weakReference;

    public NetHandlerNoLeak(WeakReference<T> weakReference) {
        // Without a context, toasts stay off even if setShowToast(true) is called later.
        super();
        this.weakReference = weakReference;
        setShowToast(false);
    }

    public NetHandlerNoLeak(Context context, WeakReference<T> weakReference) {
        super(context);
        this.weakReference = weakReference;
        setShowToast(false);
    }

    public WeakReference<T> getWeakReference() { return weakReference; }

}
