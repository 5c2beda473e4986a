/*
 * Posted three seconds after the home activity starts, it uploads the current log zip once through
 * UploadService, recording a custom statistics event first.
 */
package com.tencent.QQLottery.main.ui;

import com.tencent.QQLottery.service.UploadService;
import com.tencent.cdk.util.L;
import com.tencent.stat.StatService;

import java.io.File;

final class LogUploadTask implements Runnable {
    final HomeFragmentActivity activity;

    LogUploadTask(HomeFragmentActivity homeFragmentActivity) {
        this.activity = homeFragmentActivity;
    }

    @Override
    public final void run() {
        File zipFile = L.getCurrentZip(activity.that
                .getApplicationContext());
        // Skips when an upload was already started or no zip file exists. The flag is set before
        // the service starts, so a second run does nothing.
        if (!activity.uploadStarted && zipFile != null && zipFile.exists()) {
            this.activity.uploadStarted = true;
            StatService.trackCustomEvent(
                    activity.that.getApplicationContext(),
                    "upload", new String[]{"log_exception"});
            UploadService.startUploadService(
                    activity.that, zipFile.getPath());
        }

    }
}
