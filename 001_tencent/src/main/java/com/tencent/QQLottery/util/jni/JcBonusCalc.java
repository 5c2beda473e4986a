/*
 * Loads the jcbonusjni native library when the class loads and exposes its bonus range
 * calculation.
 */
package com.tencent.QQLottery.util.jni;

/**
 * jni调用c的代码处理动态计算
 */
public class JcBonusCalc {

    static {
        System.loadLibrary("jcbonusjni");
    }

    /**
     * @return 最大最小奖金的范围
     */
    public native static String getMinMaxBonus(String input ,int number, int bet ,String BonusParamFlag,int _iMaxBonus ,int sepcialSp);
}
