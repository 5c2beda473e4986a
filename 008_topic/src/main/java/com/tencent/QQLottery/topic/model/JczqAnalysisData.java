/*
 * Holder for one football match analysis: a response, plus history and recent-result lists and
 * points data for each side, all null until set.
 */
package com.tencent.QQLottery.topic.model;

import com.tencent.QQLottery.model.Response;
import com.tencent.other.common.model.JczqCombatData;
import com.tencent.other.common.model.JczqPointsData;
import com.tencent.cdk.model.BaseNetData;

import java.util.List;

/**
 * 竞彩足球：比赛分析（积分、历史交锋、近期战绩）
 */
public class JczqAnalysisData extends BaseNetData {
	public Response response;
	public List<JczqCombatData> historyCombatDatas;
	public List<JczqCombatData> guestLastCombatDatas;
	public List<JczqCombatData> hostLastCombatDatas;
	public JczqPointsData guestPointsData;
	public JczqPointsData hostPointsData;
}
