/*
 * Background work started by ImageCacheTask. It runs the periodic image cache cleanup with the
 * home activity's application context.
 */
package com.tencent.QQLottery.main.ui;

import com.tencent.QQLottery.util.ImageManager;

final class ImageCacheClearRunnable implements Runnable {
    ImageCacheClearRunnable(ImageCacheTask imageCacheTask) {
        this.task = imageCacheTask;
    }

    final ImageCacheTask task;

    @Override
    public final void run() {
        ImageManager
                .clearImageCachePeriodic(this.task.activity.context
                        .getApplicationContext());
    }
}
