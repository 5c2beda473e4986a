package com.tencent.QQLottery.szc.common.model;

/**
 * 数字彩各个玩法遗漏
 */
public class DigitalLotyMissValue {

	/**
	 * 玩法遗漏次数
	 */
	public String missValue;
	/**
	 * 遗漏最多号码是第几位的
	 */
	public String maxIndexInMissValue;

}
