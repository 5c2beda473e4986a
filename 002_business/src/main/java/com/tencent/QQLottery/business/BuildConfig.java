package com.tencent.QQLottery.business;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
