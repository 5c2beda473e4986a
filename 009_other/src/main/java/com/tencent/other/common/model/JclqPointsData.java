/*
 * Holds a basketball league standing split into overall, home and away rows; each LqPointsData row
 * stores counts and win rate as strings.
 */
package com.tencent.other.common.model;

/**
 * 联赛积分
 *
 */
public class JclqPointsData {
    public LqPointsData totalPointsData;
    public LqPointsData hostPointsData;
    public LqPointsData guestPointsData;

    public static class LqPointsData {
        public String goalCount;
        public String fumbleCount;
        // 胜
        public String winCount;
        // 负
        public String loseCount;
        // 胜率
        public String shengLv;
        // 场次
        public String matchCount;
        // 净胜分
        public String jingCount;

    }
}
