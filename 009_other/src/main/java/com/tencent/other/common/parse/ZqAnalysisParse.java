/*
 * Fills the passed-in JczqAnalysisData from dataJSON with standings, head-to-head results and each
 * team's recent results, only when isOkAppendData is true. Standings come from the first "jiFen"
 * element, split into host and guest JczqPointsData objects. Each holds overall, home and away
 * tables built by parsePointsData. Every match list is rebuilt through parseCombatData. Any
 * exception is swallowed, so sections parsed before the failure stay set and later ones keep their
 * previous values.
 */
package com.tencent.other.common.parse;

import com.tencent.cdk.base.JsonParse;
import com.tencent.other.common.model.JczqAnalysisData;
import com.tencent.other.common.model.JczqCombatData;
import com.tencent.other.common.model.JczqPointsData;
import com.tencent.other.common.model.JczqPointsData.PointsData;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZqAnalysisParse extends JsonParse<JczqAnalysisData> {
    @Override
    public JczqAnalysisData parse(JczqAnalysisData t, String json) {
        try {
            if (t.isOkAppendData()) {
                JSONObject data = t.dataJSON;

                // 积分榜
                JSONArray jifenDatas = data.optJSONArray("jiFen");
                // Only the first jiFen element is used. An empty or missing array leaves both
                // points fields untouched.
                if (jifenDatas != null && jifenDatas.length() > 0) {
                    JSONObject jifenData = jifenDatas.getJSONObject(0);
                    t.hostPointsData = new JczqPointsData();
                    // The three host tables use keys h_jifen, h_jifen_h and h_jifen_g, each paired
                    // with its own rank key. A missing sub-object gives null for that table.
                    t.hostPointsData.totalPointsData = parsePointsData(
                            jifenData.optJSONObject("h_jifen"), "h_sort");
                    t.hostPointsData.hostPointsData = parsePointsData(
                            jifenData.optJSONObject("h_jifen_h"), "h_sort_h");
                    t.hostPointsData.guestPointsData = parsePointsData(
                            jifenData.optJSONObject("h_jifen_g"), "h_sort_g");
                    // The guest side mirrors the host side with the g_ prefix.
                    t.guestPointsData = new JczqPointsData();
                    t.guestPointsData.totalPointsData = parsePointsData(
                            jifenData.optJSONObject("g_jifen"), "g_sort");
                    t.guestPointsData.hostPointsData = parsePointsData(
                            jifenData.optJSONObject("g_jifen_h"), "g_sort_h");
                    t.guestPointsData.guestPointsData = parsePointsData(
                            jifenData.optJSONObject("g_jifen_g"), "g_sort_g");
                }

                // 历史交锋
                JSONArray historyDatas = data.optJSONArray("historyData");
                if (historyDatas != null) {
                    // Each list is replaced with a new one rather than appended to. A missing
                    // array leaves the old value in place.
                    t.historyCombatDatas = new LinkedList<JczqCombatData>();
                    for (int i = 0; i < historyDatas.length(); ++i) {
                        // A non-object element throws into the outer catch, which also skips the
                        // host and guest recent sections that follow.
                        t.historyCombatDatas.add(parseCombatData(historyDatas.getJSONObject(i)));
                    }
                }

                // 主队 最近战绩
                JSONArray hostLastCombatDatas = data.optJSONArray("hostRecentData");
                if (hostLastCombatDatas != null) {
                    t.hostLastCombatDatas = new LinkedList<JczqCombatData>();
                    for (int i = 0; i < hostLastCombatDatas.length(); ++i) {
                        t.hostLastCombatDatas.add(parseCombatData(hostLastCombatDatas.getJSONObject(i)));
                    }
                }

                // 客队 最近战绩
                JSONArray guestLastCombatDatas = data.optJSONArray("guestRecentData");
                if (guestLastCombatDatas != null) {
                    t.guestLastCombatDatas = new LinkedList<JczqCombatData>();
                    for (int i = 0; i < guestLastCombatDatas.length(); ++i) {
                        t.guestLastCombatDatas.add(parseCombatData(guestLastCombatDatas.getJSONObject(i)));
                    }
                }
            }
        } catch (Exception e) {

        }
        return t;
    }

    /**
     * Maps one standings object to PointsData and returns null for a null object. The rank key is
     * passed in because each table stores its rank under its own name, for example "h_sort_h" for
     * the host's home table.
     */
    private static PointsData parsePointsData(JSONObject data, String rankKey) {
        if (data == null) {
            return null;
        }

        PointsData pointsData = new PointsData();
        pointsData.matchCount = data.optString("matchnum");
        pointsData.winCount = data.optString("sheng");
        pointsData.loseCount = data.optString("fu");
        pointsData.drawCount = data.optString("ping");
        pointsData.goalCount = data.optString("jinqiu_num");
        pointsData.fumbleCount = data.optString("shi_num");
        pointsData.jingCount = data.optString("jing");
        pointsData.points = data.optString("jifen");
        pointsData.rank = data.optString(rankKey);

        return pointsData;
    }

    /**
     * Builds one match record. Half-time and full-time scores are joined as host:guest; for
     * example, hostTeamSbf "1" and guestTeamSbf "0" give "1:0", and both missing give ":".
     */
    private static JczqCombatData parseCombatData(JSONObject data) {
        JczqCombatData combataData = new JczqCombatData();
        combataData.hostTeam = data.optString("hostTeam");
        combataData.guestTeam = data.optString("guestTeam");
        combataData.halfScore = data.optString("hostTeamSbf") + ":"
                + data.optString("guestTeamSbf");
        combataData.score = data.optString("hostTeamBf") + ":"
                + data.optString("guestTeamBf");
        combataData.leagueType = data.optString("leagueName");
        combataData.time = data.optString("matchTime");
        combataData.result = data.optString("matchResult");

        return combataData;
    }
}
