/*
 * One betting period: its number and id, its start, end and draw times, a sale flag and its list
 * of matches, which starts empty rather than null.
 */
package com.tencent.QQLottery.model;

import java.util.ArrayList;
import java.util.List;

public class SfcPeroidMatch {
	/**
	 * 赛期号
	 */
	public String qihao;
	/**
	 * 投注截止时间
	 */
	public String peroidEndTime;
	/**
	 * 比赛列表
	 */
	public List<SfcSchema> play_list = new ArrayList<SfcSchema>();
	public String isOnSale;
	public String qihaoId;
	public String peroidStartTime;
	public String kjTime;
}
