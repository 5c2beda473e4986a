/*
 * Only the selection type can change after construction; the number and missing-count fields are
 * fixed.
 */
package com.tencent.QQLottery.szc.common.model;

/**
 * 选号盘上的一个球：号码、状态(type，0/3未选，1、2已选)、遗漏值
 */
public class Ball {
	private String num;
	private int type;
	private int missIndex;
	private String missTimes;
	private String hisMaxMissTimes;

	/**
	 * The shorter constructors chain to the full one, defaulting hisMaxMissTimes to an empty
	 * string and missIndex to -1.
	 */
	public Ball(String num, int type, String missTimes) {
		this(num, type, missTimes, "");
	}

	public Ball(String num, int type, String missTimes, String hisMaxMissTimes) {
		this(num, type, -1, missTimes, hisMaxMissTimes);
	}

	public Ball(String num, int type, int missIndex, String missTimes, String hisMaxMissTimes) {
		this.num = num;
		this.type = type;
		this.missIndex = missIndex;
		this.missTimes = missTimes;
		this.hisMaxMissTimes = hisMaxMissTimes;
	}

	public String getNum() {
		return num;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getMissIndex() {
		return missIndex;
	}

	public String getMissTimes() {
		return missTimes;
	}

	public String getHisMaxMissTimes() {
		return hisMaxMissTimes;
	}
}
