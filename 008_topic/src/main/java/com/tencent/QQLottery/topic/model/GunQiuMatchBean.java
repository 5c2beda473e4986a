/*
 * Holds one match's statistics as strings, one field per statistic plus a version, and two string
 * maps, keyDataMap and otherDataMap. Both maps start empty and keep their entries in insertion
 * order.
 */
package com.tencent.QQLottery.topic.model;

import com.tencent.cdk.model.BaseNetData;

import java.util.LinkedHashMap;

/***
 * 描述一场比赛的数据：控球率、角球、犯规、任意球、 扑救、 球门球数、
 * 越位、射门未中球门数、射门命中球门数、界外球，以及版本信息
 */
public class GunQiuMatchBean extends BaseNetData {

	public String ballPossession;
	public String cornerKicks;
	public String fouls;
	public String freeKicks;
	public String goalkeeperSaves;
	public String goalKicks;
	public String offsides;
	public String shotsOffGoal;
	public String shotsOnGoal;
	public String throwIns;
	public String version;
	public LinkedHashMap<String, String> keyDataMap = new LinkedHashMap<String, String>();
	public LinkedHashMap<String, String> otherDataMap = new LinkedHashMap<String, String>();

	@Override
	public String toString() {
		// Lists every field, including both maps, which print through LinkedHashMap's own toString
		// as {key=value, ...}.
		return "GunQiuMatchBean [ballPossession=" + ballPossession + ", cornerKicks=" + cornerKicks + ", fouls=" + fouls + ", freeKicks=" + freeKicks + ", goalkeeperSaves=" + goalkeeperSaves + ", goalKicks=" + goalKicks + ", offsides=" + offsides + ", shotsOffGoal=" + shotsOffGoal + ", shotsOnGoal=" + shotsOnGoal + ", throwIns="
				+ throwIns + ", version=" + version + ", keyDataMap=" + keyDataMap + ", otherDataMap=" + otherDataMap + "]";
	}

}
