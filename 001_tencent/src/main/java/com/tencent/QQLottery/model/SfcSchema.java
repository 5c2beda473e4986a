/*
 * One match in a period. It holds the match id, the home and away teams, the date, three odds
 * strings and a three-flag selectedResult array that starts all false.
 */
package com.tencent.QQLottery.model;

public class SfcSchema {
	/**
	 * 赛事编号如：203385
	 */
	public String play_id;
	
	/**
	 * 投注截止时间
	 */
	public String peroidEndTime;
	/**
	 * 主队
	 */
	public String h_team;
	/**
	 * 客队
	 */
	public String v_team;
	/**
	 * 场次
	 */
	public String chang_ci;
	/**
	 * 比赛日期
	 */
	public String game_date;
	
	/**
	 * sp胜
	 */
	public String host_sp;
	/**
	 * sp平
	 */
	public String ping_sp;
	/**
	 * sp负
	 */
	public String guest_sp;
	public String gg_jssp;
	/**
	 * 选中的胜平负结果
	 */
	public boolean[] selectedResult = new boolean[3];
}
