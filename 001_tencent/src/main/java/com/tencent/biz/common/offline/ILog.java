/*
 * Logging interface taking a tag, a mode and a message; the mode constants are distinct powers of
 * two.
 */
package com.tencent.biz.common.offline;

/**
 * 日志接口
 *
 */
public interface ILog {
    // 三种模式:用户模式级别,开发级别,颜色标记级别
    int USR = 1;
    int CLR = 2;
    int DEV = 4;
    String ERR_KEY = "qq_error|";

    void i(String tag, int mode, String info);

    void d(String tag, int mode, String info);

    boolean isColorLevel();

    boolean isDevelopLevel();
}
