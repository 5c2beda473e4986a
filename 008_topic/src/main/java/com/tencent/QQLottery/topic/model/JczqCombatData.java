package com.tencent.QQLottery.topic.model;

/**
 * 近期交战记录
 */
public class JczqCombatData {
	public String time;
	public String leagueType;
	public String hostTeam;
	public String guestTeam;
	public String result;
	public String halfScore;
	public String score;
}
