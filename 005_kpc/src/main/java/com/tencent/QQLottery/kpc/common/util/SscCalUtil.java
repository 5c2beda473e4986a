/*
 * Keeps one bet calculator per lottery id, keyed in lower case. init must run before getSscCal
 * returns anything but null, and resumeCalMap refills the map only when it is empty.
 */
package com.tencent.QQLottery.kpc.common.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 按彩种获取投注注数计算类
 */
public class SscCalUtil {
	private static Map<String, BaseSscCal> calMap = new HashMap<String, BaseSscCal>();

	public static void init() {
		calMap.clear();
		// Each id gets its own instance, so counters kept by one never reach another. init
		// replaces every instance, which resets their counts.
		calMap.put("dlc", new Dlc11x5Cal());

		calMap.put("gdx", new Dlc11x5Cal());
		calMap.put("syy", new Dlc11x5Cal());
		calMap.put("gkl", new Kl10fCal());
	}

	public static BaseSscCal getSscCal(String lotteryId) {
		boolean b = lotteryId != null
				&& calMap.containsKey(lotteryId.toLowerCase());
		return b ? calMap.get(lotteryId.toLowerCase()) : null;
	}

	public static void resumeCalMap() {
		if (calMap.size() <= 0) {
			init();
		}
	}
}
