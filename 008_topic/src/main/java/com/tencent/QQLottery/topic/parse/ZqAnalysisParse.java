/*
 * Fills a JczqAnalysisData for a football match analysis from a JSON response in three independent
 * sections: league points for the host and guest teams, past head-to-head matches, and each team's
 * latest matches. The response must first pass BaseAccessor.chechNetStateByResponse. Its return
 * code and message are then stored in model.response, and the sections are read only when that
 * code is "0" or fails Tools.checkStringValid. Two static helpers map one JSON object to a
 * PointsData or a JczqCombatData. Any exception, such as a non-object array entry, stops parsing
 * and returns the partly filled model.
 */
package com.tencent.QQLottery.topic.parse;

import com.tencent.QQLottery.model.Response;
import com.tencent.QQLottery.topic.model.JczqAnalysisData;
import com.tencent.other.common.model.JczqCombatData;
import com.tencent.other.common.model.JczqPointsData;
import com.tencent.other.common.model.JczqPointsData.PointsData;
import com.tencent.cdk.BaseAccessor;
import com.tencent.cdk.base.JsonParse;
import com.tencent.cdk.business.Tools;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 竞彩足球数据解析
 * 
 * json解析
 * 
 */
public class ZqAnalysisParse extends JsonParse<JczqAnalysisData>
{

    @Override
    public JczqAnalysisData parse(JczqAnalysisData model, String response)
    {
        try
        {
            if (BaseAccessor.chechNetStateByResponse(response, model))
            {
                JSONObject json = new JSONObject(response);
                Response entryResponse = new Response();
                entryResponse.retCode = json.optString("responcode");
                entryResponse.msg = json.optString("msg");
                model.response = entryResponse;
                // compareTo("0") == 0 is a plain equality test; a code rejected by
                // Tools.checkStringValid is handled like "0", so the sections are still read.
                if (!Tools.checkStringValid(entryResponse.retCode)
                        || (entryResponse.retCode.compareTo("0") == 0))
                {
                    JSONObject integralList = json.optJSONObject("integralList");
                    if (integralList != null)
                    {
                        // Each team gets three tables, overall, at home and away, read from keys
                        // such as host_all, host_h and host_g. Each table has its own rank key,
                        // for example h_sort_h for the host's home rank. A missing table leaves
                        // null in its slot.
                        model.hostPointsData = new JczqPointsData();
                        model.hostPointsData.totalPointsData = parsePointsData(
                                integralList.optJSONObject("host_all"), "h_sort");
                        model.hostPointsData.hostPointsData = parsePointsData(
                                integralList.optJSONObject("host_h"), "h_sort_h");
                        model.hostPointsData.guestPointsData = parsePointsData(
                                integralList.optJSONObject("host_g"), "h_sort_g");

                        model.guestPointsData = new JczqPointsData();
                        model.guestPointsData.totalPointsData = parsePointsData(
                                integralList.optJSONObject("guest_all"), "g_sort");
                        model.guestPointsData.hostPointsData = parsePointsData(
                                integralList.optJSONObject("guest_h"), "g_sort_h");
                        model.guestPointsData.guestPointsData = parsePointsData(
                                integralList.optJSONObject("guest_g"), "g_sort_g");
                    }
                    JSONObject historyList = json.optJSONObject("historyList");
                    // The head-to-head list sits one level deeper, under historyList.data; if
                    // either level is missing, historyCombatDatas is left as it was.
                    JSONArray historyArray = historyList == null ? null : historyList.optJSONArray("data");
                    if (historyArray != null)
                    {
                        // A new list replaces any earlier one whenever the array is present.
                        model.historyCombatDatas = new LinkedList<JczqCombatData>();
                        for (int i = 0;i < historyArray.length();i ++)
                        {
                            List<JczqCombatData> historyCombatDatas = model.historyCombatDatas;
                            // getJSONObject throws for a non-object entry, which abandons the
                            // remaining history items and the whole latest-match section.
                            JSONObject historyItem = historyArray.getJSONObject(i);
                            JczqCombatData combatData = new JczqCombatData();
                            combatData.hostTeam = historyItem.optString("host_gb");
                            combatData.guestTeam = historyItem.optString("guest_gb");
                            // Scores are joined from separate host and guest fields: host_sbf 1
                            // and guest_sbf 0 give "1:0", and missing fields give ":". Here the
                            // half-time score is built from two fields, unlike parseCombatData.
                            combatData.halfScore = historyItem.optString("host_sbf") + ":" + historyItem.optString("guest_sbf");
                            combatData.score = historyItem.optString("host_bf") + ":" + historyItem.optString("guest_bf");
                            combatData.leagueType = historyItem.optString("league_type_gb");
                            combatData.time = historyItem.optString("match_time_int");
                            historyCombatDatas.add(combatData);
                        }
                    }
                    JSONObject latestMatchList = json.optJSONObject("latestMatchList");
                    if (latestMatchList != null)
                    {
                        // The host and guest recent-match arrays are read independently, so one
                        // list may be replaced while the other keeps its earlier value.
                        JSONArray hostDatas = latestMatchList.optJSONArray("host");
                        if (hostDatas != null)
                        {
                            model.hostLastCombatDatas = new LinkedList<JczqCombatData>();
                            for (int i = 0; i < hostDatas.length(); i++)
                            {
                                model.hostLastCombatDatas.add(parseCombatData(hostDatas.getJSONObject(i)));
                            }
                        }
                        JSONArray guestDatas = latestMatchList.optJSONArray("guest");
                        if (guestDatas != null)
                        {
                            model.guestLastCombatDatas = new LinkedList<JczqCombatData>();
                            for (int i = 0; i < guestDatas.length(); i++)
                            {
                                model.guestLastCombatDatas.add(parseCombatData(guestDatas.getJSONObject(i)));
                            }
                        }
                    }
                    
                }
            }
        }
        catch (Exception e)
        {
            
        }
        return model;
    }
    
    /**
     * Returns null for an absent table so the slot stays empty. The stat fields use the same key
     * names in all six tables, so only rankKey differs between calls.
     */
    private static JczqPointsData.PointsData parsePointsData(JSONObject data, String rankKey)
    {
        if (data == null)
        {
            return null;
        }
        JczqPointsData.PointsData pointsData = new JczqPointsData.PointsData();
        pointsData.matchCount = data.optString("matchnum");
        pointsData.winCount = data.optString("sheng");
        pointsData.loseCount = data.optString("fu");
        pointsData.drawCount = data.optString("ping");
        pointsData.goalCount = data.optString("jinqiu_num");//进球数
        pointsData.fumbleCount = data.optString("shi_num");//失球数
        pointsData.jingCount = data.optString("jing");//净胜球
        pointsData.points = data.optString("jifen");
        pointsData.rank = data.optString(rankKey);
        return pointsData;
    }

    /**
     * Reads one recent-match entry: the half-time score is taken ready-made from sf, while the
     * full score is joined from host_bf and guest_bf.
     */
    private static JczqCombatData parseCombatData(JSONObject data)
    {
        JczqCombatData combatData = new JczqCombatData();
        combatData.hostTeam = data.optString("host_gb");
        combatData.guestTeam = data.optString("guest_gb");
        combatData.halfScore = data.optString("sf");
        combatData.score = data.optString("host_bf") + ":" + data.optString("guest_bf");
        combatData.leagueType = data.optString("league_type_gb");
        combatData.time = data.optString("match_time_int");
        return combatData;
    }
}
