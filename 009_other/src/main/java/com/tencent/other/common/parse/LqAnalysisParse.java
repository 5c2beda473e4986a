/*
 * Fills a basketball match analysis entity from its already-parsed dataJSON rather than from
 * jsonString. It covers points rankings for both teams (each split into overall, home and away
 * records), head-to-head history, and each team's recent results. parse requires isOkAppendData()
 * to be true; otherwise the entity comes back unchanged. Any exception is swallowed, so the entity
 * is returned with whatever sections were filled before the failure. The helpers each map one JSON
 * object, and getFormatDate turns a seconds timestamp into a short date.
 */
package com.tencent.other.common.parse;

import com.tencent.cdk.base.JsonParse;
import com.tencent.other.common.model.JclqAnalysisData;
import com.tencent.other.common.model.JclqCombatData;
import com.tencent.other.common.model.JclqPointsData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LqAnalysisParse extends JsonParse<JclqAnalysisData>
{

	@Override
	public JclqAnalysisData parse(JclqAnalysisData entity, String jsonString)
	{
		try
		{
			if (entity.isOkAppendData())
			{

				JSONObject jsonData = entity.dataJSON;

				// 解析积分排名
				JSONObject ranking = jsonData.optJSONObject("integralList");
				if (ranking != null)
				{
					// Fresh points objects replace earlier ones whenever integralList is present;
					// host_* keys feed the host team and guest_* keys feed the guest team.
					entity.hostPointsData = new JclqPointsData();
					// A missing sub-object gives a record with empty fields.
					entity.hostPointsData.totalPointsData = parsePointsData(ranking.optJSONObject("host_all"));
					entity.hostPointsData.hostPointsData = parsePointsData(ranking.optJSONObject("host_h"));
					entity.hostPointsData.guestPointsData = parsePointsData(ranking.optJSONObject("host_g"));

					entity.guestPointsData = new JclqPointsData();
					entity.guestPointsData.totalPointsData = parsePointsData(ranking.optJSONObject("guest_all"));
					entity.guestPointsData.hostPointsData = parsePointsData(ranking.optJSONObject("guest_h"));
					entity.guestPointsData.guestPointsData = parsePointsData(ranking.optJSONObject("guest_g"));
				}

				// 解析历史交锋情况
				JSONArray historyData = jsonData.optJSONArray("historyData");
				if (historyData != null)
				{
					// Each list is replaced by a new LinkedList only when its array is present; an
					// absent array leaves the previous list, which may be null.
					entity.historyCombatDatas = new LinkedList<JclqCombatData>();

					for (int i = 0; i < historyData.length(); i++)
					{
						// 循环获取交锋信息
						JSONObject object = historyData.getJSONObject(i);
						entity.historyCombatDatas.add(parseCombatData(object));
					}
				}

				// 解析近期战绩和狀態
				JSONArray hostData = jsonData.optJSONArray("hostRecentData");
				if (hostData != null)
				{
					entity.hostLastCombatDatas = new LinkedList<JclqCombatData>();

					for (int j = 0; j < hostData.length(); j++)
					{
						// 循环获取近期战绩
						JSONObject object = hostData.getJSONObject(j);
						entity.hostLastCombatDatas.add(parseCombatData(object));
					}
				}

				// 解析近期战绩和狀態
				JSONArray guestData = jsonData.optJSONArray("guestRecentData");
				if (guestData != null)
				{
					entity.guestLastCombatDatas = new LinkedList<JclqCombatData>();
					for (int k = 0; k < guestData.length(); k++)
					{
						// 循环获取近期战绩
						JSONObject object = guestData.getJSONObject(k);
						entity.guestLastCombatDatas.add(parseCombatData(object));
					}
				}
			}
		}
		catch (Exception e)
		{
		}

		return entity;
	}

	/**
	 * A null jsonObject gives a record with empty fields.
	 */
	private static JclqPointsData.LqPointsData parsePointsData(JSONObject jsonObject)
	{
		if (jsonObject == null)
		{
			// Substituting an empty object lets every optString below return "" without separate
			// null checks.
			jsonObject = new JSONObject();
		}
		JclqPointsData.LqPointsData data = new JclqPointsData.LqPointsData();
		data.matchCount = jsonObject.optString("matchnum");
		data.winCount = jsonObject.optString("sheng");
		data.loseCount = jsonObject.optString("fu");
		data.goalCount = jsonObject.optString("win_mark");
		data.fumbleCount = jsonObject.optString("lose_mark");
		data.jingCount = jsonObject.optString("dif_win_mark");
		data.shengLv = jsonObject.optString("win_proba");
		return data;
	}

	private JclqCombatData parseCombatData(JSONObject jsonObj)
	{
		JclqCombatData data = new JclqCombatData();
		data.hostTeam = jsonObj.optString("hostTeam");
		data.guestTeam = jsonObj.optString("guestTeam");
		// For example, hostTeamBf "98" and guestTeamBf "87" give "98:87"; if both are missing the
		// result is ":".
		data.score = jsonObj.optString("hostTeamBf") + ":"
				+ jsonObj.optString("guestTeamBf");
		data.leagueType = jsonObj.optString("leagueName");
		data.time = getFormatDate(jsonObj.optString("matchTime"));
		data.rfResult = jsonObj.optString("matchResult");
		return data;
	}

	/**
	 * 格式时间，原时间时间戳秒作为单位
	 * （从1970/1/1）
	 */
	public String getFormatDate(String date)
	{
		String time = "";
		try
		{
			// Long.valueOf throws on empty or non-numeric text, leaving "" as the result. The
			// value is multiplied by 1000 because Date takes milliseconds. The format uses the
			// device's default time zone and locale.
			long data = Long.valueOf(date);
			SimpleDateFormat sData = new SimpleDateFormat("yy-MM-dd");
			time = sData.format(new Date(data * 1000));
		}
		catch (Exception e)
		{

		}
		return time;
	}

}
