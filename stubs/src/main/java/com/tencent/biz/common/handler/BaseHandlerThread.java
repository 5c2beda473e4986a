// Stand-in for the offline web-package SDK's thread base, not the real SDK: a plain HandlerThread.
package com.tencent.biz.common.handler;

import android.os.HandlerThread;

public class BaseHandlerThread extends HandlerThread {

    public BaseHandlerThread(String name) {
        super(name);
    }

    public BaseHandlerThread(String name, int priority) {
        super(name, priority);
    }
}
