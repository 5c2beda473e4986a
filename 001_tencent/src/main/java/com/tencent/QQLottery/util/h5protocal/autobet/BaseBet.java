/*
 * Defines the single entry point an H5 bet handler implements.
 */
package com.tencent.QQLottery.util.h5protocal.autobet;

import android.content.Context;

/**
 * h5投注处理抽象类
 */
public abstract class BaseBet {

    abstract public void toBet(Context context,String q);
}
