/*
 * Orders log files newest first: directories before files, then names descending, so a larger
 * yyMMdd stamp comes first.
 */
package com.tencent.cdk.util;

import java.io.File;
import java.util.Comparator;

//比较规则为日志文件名的倒序
final class LogFileComparator implements Comparator<File> {
    public final int compare(File file1, File file2) {
        if (file1.isDirectory() && file2.isFile()) {
            return -1;
        }
        if (file1.isFile() && file2.isDirectory()) {
            return 1;
        }
        return file2.getName().compareTo(file1.getName());
    }
}
