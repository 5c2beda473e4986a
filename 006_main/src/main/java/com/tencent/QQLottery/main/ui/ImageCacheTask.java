/*
 * Posted on the home activity's handler five seconds after onCreate. It starts a new thread for
 * the image cache cleanup, so the cleanup does not run on the handler's thread.
 */
package com.tencent.QQLottery.main.ui;

final class ImageCacheTask implements Runnable {
    ImageCacheTask(HomeFragmentActivity homeFragmentActivity) {
        this.activity = homeFragmentActivity;
    }

    final HomeFragmentActivity activity;

    @Override
    public final void run() {
        new Thread(new ImageCacheClearRunnable(this)).start();
    }
}
