/*
 * Fills the passed-in ZqListEntity with leagues and date-grouped matches, only when isOkAppendData
 * is true. now_time is read from the top level of the raw json, while both lists come from the
 * already-parsed dataJSON. Each "match_list" element becomes a ZqMatchDate whose "play_list"
 * entries become ZqMatchBean objects. Any exception ends parsing silently, keeping whatever was
 * already added to t's lists.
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

public class ZqAllMatchParse extends JsonParse<ZqListEntity>{

	@Override
	public ZqListEntity parse(ZqListEntity t, String json) {
		try {
			if(t.isOkAppendData()){
				// The raw body is parsed again because now_time sits beside "data", not inside it.
				JSONObject jsonObject = new JSONObject(json);
				if (jsonObject.has("now_time")) {
					// Three zero digits are appended to the string; for example, "1700000000"
					// becomes "1700000000000".
					t.now_time = jsonObject.optString("now_time") + "000";
				}
				
				//取出联赛列表
				JSONObject jsonObjectSub = t.dataJSON;
				// Leagues are appended to t.league_list, which is not cleared, so calling this
				// twice on the same t repeats them.
				if (jsonObjectSub.has("league_list")) {
					JSONArray jsonArray = jsonObjectSub.optJSONArray("league_list");
					if (jsonArray != null) {
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObject1 = jsonArray.getJSONObject(i);
							ZqLeague zqLeague = new ZqLeague();
							zqLeague.league_id = jsonObject1.optString("leagueId");
							zqLeague.league_name = jsonObject1.optString("leagueName");
							t.league_list.add(zqLeague);
						}
					}
				}
				//取出所有场次的数据
				if (jsonObjectSub.has("match_list")) {
					JSONArray jsonArray = jsonObjectSub.optJSONArray("match_list");

					if (jsonArray != null) {
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObject1 = jsonArray.getJSONObject(i);
							ZqMatchDate zqMatchDate = new ZqMatchDate();
							zqMatchDate.match_time = jsonObject1.optString("match_time");
							JSONArray jsonArray1 = jsonObject1.optJSONArray("play_list");
							
							if (jsonArray1 != null) {
								for (int j = 0, N = jsonArray1.length(); j < N; j++) {
									JSONObject jsonObject2 = jsonArray1.getJSONObject(j);
									ZqMatchBean zqMatchBean = new ZqMatchBean();
									zqMatchBean.play_id = jsonObject2.optString("matchId");
									zqMatchBean.league_id = jsonObject2.optString("leagueId");
									zqMatchBean.guest_half = jsonObject2.optString("guestTeamSBf");
									zqMatchBean.guest_red = jsonObject2.optString("guestTeamRed");
									zqMatchBean.guest_yy = jsonObject2.optString("guestTeamYellow");
									zqMatchBean.guest_team = jsonObject2.optString("guestTeam");
									zqMatchBean.host_half = jsonObject2.optString("hostTeamSBf");
									zqMatchBean.host_red = jsonObject2.optString("hostTeamRed");
									zqMatchBean.host_yy = jsonObject2.optString("hostTeamYellow");
									zqMatchBean.host_team = jsonObject2.optString("hostTeam");
									zqMatchBean.match_time = jsonObject2.optString("matchTime");	
									zqMatchBean.league_name = jsonObject2.optString("leagueName");
									zqMatchBean.guest_whole = jsonObject2.optString("guestTeamBf");
									zqMatchBean.host_whole = jsonObject2.optString("hostTeamBf");
									// The same three-zero suffix applies here. A missing
									// banChangTime leaves just "000".
									zqMatchBean.score_time = jsonObject2.optString("banChangTime") + "000";
									// The raw matchStatus string is translated through
									// OtherConstants.state_client, not stored as sent.
									zqMatchBean.match_status = OtherConstants.state_client.get(jsonObject2.optString("matchStatus"));
									zqMatchBean.goTime = jsonObject2.optString("matchChineseStatus");
									zqMatchBean.chang_ci = jsonObject2.optString("changci");
									zqMatchDate.play_list.add(zqMatchBean);
								}
							}
							// A date is added even when it has no play_list, leaving its match
							// list empty.
							t.match_list.add(zqMatchDate);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return t;
	}
}
