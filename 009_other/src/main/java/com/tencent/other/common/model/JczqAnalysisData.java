/*
 * Groups football match analysis: head-to-head and recent match lists for both teams, plus each
 * team's points table.
 */
package com.tencent.other.common.model;

import com.tencent.cdk.model.BaseNetData;

import java.util.List;

/**
 * 竞彩足球：比赛分析
 *
 */
public class JczqAnalysisData extends BaseNetData {

    public List<JczqCombatData> historyCombatDatas;
    public List<JczqCombatData> guestLastCombatDatas;
    public List<JczqCombatData> hostLastCombatDatas;
    public JczqPointsData guestPointsData;
    public JczqPointsData hostPointsData;
}
