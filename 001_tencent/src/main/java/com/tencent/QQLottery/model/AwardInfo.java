/*
 * Plain record of one prize win: user, play, prize and time, all strings.
 */
package com.tencent.QQLottery.model;

public class AwardInfo {
	public String uid;
	public String userName;
	public String playName;
	public String prize;
	public String zjTime;
}
