package com.tencent.QQLottery.topic;

/**
 * 自动编译配置
 */
public final class BuildConfig {
    public final static boolean DEBUG = false;
}
