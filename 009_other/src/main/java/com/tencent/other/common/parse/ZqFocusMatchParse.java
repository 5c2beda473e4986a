/*
 * Fills a ZqListEntity with league and match data from a focus-match response, and appends to the
 * lists the entity already holds instead of clearing them. The server time comes from the raw json
 * string, while leagues and matches come from data.dataJSON, which must already be set when
 * isOkAppendData() is true. Each match_list entry becomes a ZqMatchDate that groups the
 * ZqMatchBean games of its play_list. Status codes are mapped through OtherConstants.state_client.
 */
package com.tencent.other.common.parse;

import com.tencent.cdk.base.JsonParse;
import com.tencent.other.common.model.ZqLeague;
import com.tencent.other.common.model.ZqListEntity;
import com.tencent.other.common.model.ZqMatchBean;
import com.tencent.other.common.model.ZqMatchDate;
import com.tencent.other.common.util.OtherConstants;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZqFocusMatchParse extends JsonParse<ZqListEntity> {
	
	@Override
	public ZqListEntity parse(ZqListEntity data, String json) {
		// Any exception ends parsing without notice, and the entity is returned with whatever was
		// appended up to that point, so a caller cannot tell a partial result from a full one.
		try {
			if (data.isOkAppendData()) {
				JSONObject root = new JSONObject(json);
				if (root.has("now_time")) {
					// Appending "000" scales the value by 1000 as text, so "1234" becomes
					// "1234000".
					data.now_time = root.optString("now_time")+"000";
				}
				JSONObject dataJSON = data.dataJSON;
				if (dataJSON.has("league_list")) {
					JSONArray league = dataJSON.optJSONArray("league_list");
					if (league != null) {
						JSONObject json2;
						for (int i = 0; i < league.length(); i++) {
							json2 = league.getJSONObject(i);
							ZqLeague item = new ZqLeague();
							item.league_id = json2.optString("league_id");
							item.league_name = json2.optString("league_name");
							data.league_list.add(item);
						}
					}
				}
				if (dataJSON.has("match_list")) {
					JSONArray match = dataJSON.optJSONArray("match_list");
					if (match != null) {
						JSONObject json3;
						JSONObject json4;
						for (int i = 0; i < match.length(); i++) {
							json3 = match.getJSONObject(i);
							ZqMatchDate item = new ZqMatchDate();
							item.match_time = json3.optString("match_time");
							JSONArray playList = json3.optJSONArray("play_list");
							if (playList != null) {
								for (int j = 0, length = playList.length(); j < length; j++) {
									json4 = playList.getJSONObject(j);
									ZqMatchBean out = new ZqMatchBean();
									out.play_id = json4.optString("matchId");
									out.league_id = json4.optString("leagueId");
									out.guest_half = json4.optString("guestTeamHalfBf");
									out.guest_red = json4.optString("guestTeamRed");
									out.guest_yy = json4.optString("guestTeamYellow");
									out.guest_team = json4.optString("guestTeam");
									out.host_half = json4.optString("hostTeamHalfBf");
									out.host_red = json4.optString("hostTeamRed");
									out.host_yy = json4.optString("hostTeamYellow");
									out.host_team = json4.optString("hostTeam");
									out.match_time = json4.optString("matchTime");
									out.league_name = json4.optString("leagueName");
									out.guest_whole = json4.optString("guestTeamBf");
									out.host_whole = json4.optString("hostTeamBf");
									// This uses the same scaling as now_time; when banChangTime is
									// absent, optString gives "" and the field becomes "000".
									out.score_time = json4.optString("banChangTime")+"000";
									String match_status = json4.optString("matchStatus");
									// A code missing from state_client becomes an empty status
									// rather than the raw server code.
									if (OtherConstants.state_client.get(match_status) != null) {
										match_status = OtherConstants.state_client.get(match_status);
									} else {
										match_status = "";
									}
									out.match_status = match_status;
									out.goTime = json4.optString("matchChineseStatus");
									out.chang_ci = json4.optString("changci");
									item.play_list.add(out);
								}
							}
							data.match_list.add(item);
						}
					}
				}
			}
		} catch (Exception e) {
		}
		return data;
	}
	
}
