/*
 * Holds shared string tags: a separator for joining keys, plus markers for download, parse,
 * success, failure and resume state.
 */
package com.tencent.cdk.util;

public class CdkConstants {
    /**
     * 设置一个拼接的符号常量
     */
    public static final String SEPARATOR = "_";

    /**
     * 设置一个tag,用来标记在下载中
     */
    public static final String PARSE = "parse";

    /**
     * 设置一个tag,用来标记成功
     */
    public static final String SUCC = "succ";

    /**
     * 设置一个tag,用来标记失败
     */
    public static final String FAIL = "fail";

    /**
     * 设置一个tag,用来标记能断点续传
     */
    public static final String RESUME = "resume";

    /**
     * 设置一个tag,用来标记不能续传
     */
    public static final String NO_RESUME = "no_resume";

    /**
     * 设置一个tag,用来标记正在下载
     */
    public static final String DOWNLOAD = "plugin_download";
}
