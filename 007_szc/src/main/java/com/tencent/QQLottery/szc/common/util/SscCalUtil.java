/*
 * Keeps one calculator per lottery name in a static map. init fills it and resumeCalMap refills it
 * only when empty, so lookups return null until one of them runs. getSscCal lower-cases the name,
 * and a null or unknown name gives null. Each lottery has one shared instance, so its counters
 * carry over between callers.
 */
package com.tencent.QQLottery.szc.common.util;

import java.util.HashMap;
import java.util.Map;

public class SscCalUtil {
	// 按彩种名称索引的注数计算器
	private static Map<String, BaseSscCal> calMap = new HashMap<String, BaseSscCal>();
	
	public static void init(){
		calMap.clear();
		calMap.put("ssq", new SsqCal());
		calMap.put("dlt", new DltCal());
		calMap.put("qxc", new QxcCal());
		calMap.put("pl5", new Pl5Cal());
		calMap.put("pl3", new Pl3Cal());
		calMap.put("fc3d", new Fc3dCal());
	}

	/**
	 * 
	 * @param lotteryName
	 *            彩种名称
	 * @return 对应彩种的注数计算器，没有时返回null
	 */
	public static BaseSscCal getSscCal(String lotteryName) {
		BaseSscCal sscCal = null;
		if (lotteryName != null && calMap.containsKey(lotteryName.toLowerCase())) {
			sscCal = calMap.get(lotteryName.toLowerCase());
		}else {
			sscCal = null;
		}
		return sscCal;
	}
	
	public static void resumeCalMap(){
		if (calMap.size() <= 0) {
			init();
		}
	}
}
