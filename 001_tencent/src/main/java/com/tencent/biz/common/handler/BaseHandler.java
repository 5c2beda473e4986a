/*
 * Android Handler subclass that passes every send and dispatch straight to the superclass, and
 * keeps its own reference to the callback given at construction.
 */
package com.tencent.biz.common.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class BaseHandler extends Handler {

    private Handler.Callback callback;

    public BaseHandler() {
        super();
    }

    public BaseHandler(Looper looper) {
        super(looper);
    }

    public BaseHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
        // Kept so getCallbackEx can return it; only this constructor sets it, so handlers built
        // with the other two return null.
        this.callback = callback;
    }

    @Override
    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        long start = System.currentTimeMillis();
        boolean ret = super.sendMessageAtTime(msg, uptimeMillis);
        long end = System.currentTimeMillis();
        return ret;
    }

    @Override
    public void dispatchMessage(Message msg) {
        long start = System.currentTimeMillis();
        super.dispatchMessage(msg);
        long end = System.currentTimeMillis();
    }

    public Callback getCallbackEx() {
        return callback;
    }
}
