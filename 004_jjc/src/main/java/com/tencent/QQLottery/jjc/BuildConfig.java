package com.tencent.QQLottery.jjc;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
