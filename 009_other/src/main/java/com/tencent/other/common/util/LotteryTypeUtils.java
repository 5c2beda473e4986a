/*
 * Tells whether a lottery type code is one of a fixed set of types that have issue information.
 */
package com.tencent.other.common.util;

import android.text.TextUtils;

public class LotteryTypeUtils {

	/**
	 * 判断当前彩种是否有期次信息
	 */
	public static Boolean hasLottery(String lotteryType) {
		if (TextUtils.isEmpty(lotteryType))
			return false;
		// Matches case-insensitively against 17 codes, so "SSQ" counts; null or empty input
		// already returned false, and any unlisted code returns false.
		if (lotteryType.equalsIgnoreCase("ssq")||lotteryType.equalsIgnoreCase("dlt")
				||lotteryType.equalsIgnoreCase("pl3")||lotteryType.equalsIgnoreCase("pl5")
				||lotteryType.equalsIgnoreCase("qxc")||lotteryType.equalsIgnoreCase("fc3d")
				||lotteryType.equalsIgnoreCase("dlc")||lotteryType.equalsIgnoreCase("gdx")
				||lotteryType.equalsIgnoreCase("syy")||lotteryType.equalsIgnoreCase("k3")
				||lotteryType.equalsIgnoreCase("jk3")||lotteryType.equalsIgnoreCase("gkl")
				||lotteryType.equalsIgnoreCase("jczq")||lotteryType.equalsIgnoreCase("jclq")
				||lotteryType.equalsIgnoreCase("bd")||lotteryType.equalsIgnoreCase("r9")
				||lotteryType.equalsIgnoreCase("sfc")) 
		{
			return true;
		}
		return false;
	}
	
}
