/*
 * Parses the list of followed basketball matches. now_time is read from the raw jsonString, and
 * match groups come from the entity's dataJSON. Each match_list element becomes an LqMatchDate
 * holding its own play_list of LqMatchBean, appended to entity.match_list. It needs
 * isOkAppendData() to be true; any exception is swallowed and the entity is returned with the
 * groups added so far.
 */
package com.tencent.other.common.parse;

import com.tencent.cdk.base.JsonParse;
import com.tencent.other.common.model.LqListEntity;
import com.tencent.other.common.model.LqMatchBean;
import com.tencent.other.common.model.LqMatchDate;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 亮球-篮球
 * 关注的赛事列表
 */
public class LqFocusMatchParse extends JsonParse<LqListEntity> {

	@Override
	public LqListEntity parse(LqListEntity entity, String jsonString) {

		try {
			if (entity.isOkAppendData()) {

				// jsonString is parsed a second time because now_time sits at the top level,
				// outside dataJSON; invalid JSON throws here before any list is read.
				JSONObject tmpMainJson = new JSONObject(jsonString);
				if (tmpMainJson.has("now_time")) {
					// Appending "000" multiplies the number by 1000 as text, e.g. "1500" becomes
					// "1500000", and the value stays a string.
					entity.now_time = tmpMainJson.optString("now_time") + "000";
				}

				JSONObject jsonData = entity.dataJSON;

				if (jsonData.has("match_list")) {
					JSONArray listArray = jsonData.optJSONArray("match_list");
					if (listArray != null) {

						LqMatchBean quizEntity;
						for (int i = 0; i < listArray.length(); i++) {
							JSONObject jsonO = listArray.getJSONObject(i);
							LqMatchDate date = new LqMatchDate();
							date.match_time = jsonO.optString("match_time");
							JSONArray playListArray = jsonO
									.optJSONArray("play_list");
							if (playListArray != null) {
								for (int j = 0, len = playListArray.length(); j < len; j++) {

									JSONObject playO = playListArray
											.getJSONObject(j);
									// A new bean is created for each element; only the variable is
									// reused.
									quizEntity = new LqMatchBean();
									quizEntity.play_id = playO
											.optString("matchId");
									quizEntity.league_id = playO
											.optString("leagueId");
									quizEntity.guest_team = playO
											.optString("guestTeam");
									quizEntity.guestscore = playO
											.optString("guestTeamBf");
									quizEntity.host_team = playO
											.optString("hostTeam");
									quizEntity.homescore = playO
											.optString("hostTeamBf");
									quizEntity.match_time = playO
											.optString("matchTime");
									quizEntity.league_name = playO
											.optString("leagueName");
									quizEntity.matchStatusCode = playO.optString("matchStatus");
									quizEntity.chang_ci = playO.optString("changci");
									date.play_list.add(quizEntity);
								}
							}
							// The date group is added even when it has no play_list, which gives
							// an empty group.
							entity.match_list.add(date);
						}
					}
				}

			}
		} catch (Exception e) {

		}

		return entity;
	}

}
