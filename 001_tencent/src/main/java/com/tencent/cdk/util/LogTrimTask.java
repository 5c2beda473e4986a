/*
 * Deletes the log files that come after the first LOG_FILE_MAX_COUNT in sortByFilename's
 * newest-first order.
 */
package com.tencent.cdk.util;

import java.io.File;
import java.util.List;

//只保留最近LOG_FILE_MAX_COUNT个日志在日志目录
final class LogTrimTask implements Runnable {

    final String logDir;

    LogTrimTask(String logDir) {
        this.logDir = logDir;
    }

    public final void run() {
        List<File> fileList = L.sortByFilename(logDir);
        if(fileList == null || fileList.size() <= L.LOG_FILE_MAX_COUNT) {
            return;
        }

        // Walks from the oldest end down to index 7; with ten files, indices 9, 8 and 7 are
        // deleted.
        for(int i=fileList.size()-1; i>=L.LOG_FILE_MAX_COUNT; i--) {
            File file = fileList.get(i);
            file.delete();
        }
    }
}
