/*
 * Groups three LqPointsData records, for guest, host and total, each holding a win rate and
 * several count fields as strings.
 */
package com.tencent.QQLottery.topic.model;

public class JclqPointsData {
	public LqPointsData guestPointsData;
	public LqPointsData hostPointsData;
	public LqPointsData totalPointsData;

	public static class LqPointsData {
		public String shengLv;// 胜率
		public String matchCount;
		public String winCount;
		public String loseCount;
		public String goalCount;// 得分
		public String jingCount;// 净分
		public String fumbleCount;// 失球
	}
}
