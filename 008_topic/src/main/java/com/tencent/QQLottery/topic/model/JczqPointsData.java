package com.tencent.QQLottery.topic.model;

/**
 * 联赛积分：总、主场、客场
 */
public class JczqPointsData {
	public PointsData totalPointsData;
	public PointsData hostPointsData;
	public PointsData guestPointsData;

	public static class PointsData {
		public String goalCount;
		public String fumbleCount;
		public String winCount;
		public String drawCount;
		public String loseCount;
		public String points;
		public String rank;
		public String matchCount;
		public String jingCount;
	}
}
