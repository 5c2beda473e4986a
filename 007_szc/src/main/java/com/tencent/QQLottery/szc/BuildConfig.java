package com.tencent.QQLottery.szc;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
