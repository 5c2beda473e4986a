/*
 * Accepts only names starting with L.LOG_PREFIX, which excludes the zip archive written beside the
 * logs.
 */
package com.tencent.cdk.util;

import java.io.File;
import java.io.FilenameFilter;

//日志文件过滤器
final class LogFileFilter implements FilenameFilter {
    public final boolean accept(File dir, String fileName) {
        return fileName!=null && fileName.startsWith(L.LOG_PREFIX);
    }
}
