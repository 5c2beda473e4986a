/*
 * Holds a football league standing split into overall, home and away rows; each PointsData row
 * keeps win, draw, loss, points, rank and match counts as strings.
 */
package com.tencent.other.common.model;

/**
 * 联赛积分
 *
 */
public class JczqPointsData {
    public PointsData totalPointsData;
    public PointsData hostPointsData;
    public PointsData guestPointsData;

    public static class PointsData {
        public String goalCount;
        public String fumbleCount;
        // 胜
        public String winCount;
        // 平
        public String drawCount;
        // 负
        public String loseCount;
        // 积分
        public String points;
        // 排名
        public String rank;
        // 场次
        public String matchCount;
        public String jingCount;
    }
}
