/*
 * Plain public-field record of one prize entry.
 */
package com.tencent.QQLottery.kpc.common.model;

public class AwardInfo {
	public String uid;
	public String prize;
	public String zjTime;
	public String playName;
	public String userName;
}
