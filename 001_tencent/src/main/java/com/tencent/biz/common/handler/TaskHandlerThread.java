/*
 * Handler thread that lazily creates one BaseHandler on its own looper and posts runnables through
 * it, either at once or after a delay in milliseconds.
 */
package com.tencent.biz.common.handler;

/**
 * Handler方式执行的线程
 */
public class TaskHandlerThread extends BaseHandlerThread {
    private BaseHandler handler;

    public TaskHandlerThread(String name) {
        super(name);
    }

    public TaskHandlerThread(String name, int priority) {
        super(name, priority);
    }

    public synchronized void post(Runnable runnable) {
        // Built on the first post and then reused; synchronized so that two posters cannot create
        // two handlers.
        if (handler == null) {
            handler = new BaseHandler(getLooper());
        }
        handler.post(runnable);
    }

    public synchronized void postDelay(Runnable runnable, long delay) {
        if (handler == null) {
            handler = new BaseHandler(getLooper());
        }
        handler.postDelayed(runnable, delay);
    }
}
