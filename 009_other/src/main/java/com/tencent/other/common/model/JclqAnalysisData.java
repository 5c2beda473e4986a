/*
 * Groups basketball match analysis: head-to-head and recent match lists for both teams, plus each
 * team's points table.
 */
package com.tencent.other.common.model;

import com.tencent.cdk.model.BaseNetData;

import java.util.List;

/**
 * 竞彩篮球：比赛分析
 *
 */
public class JclqAnalysisData extends BaseNetData {
    public List<JclqCombatData> historyCombatDatas;
    public List<JclqCombatData> guestLastCombatDatas;
    public List<JclqCombatData> hostLastCombatDatas;
    public JclqPointsData guestPointsData;
    public JclqPointsData hostPointsData;
}
