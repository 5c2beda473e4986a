/*
 * Turns a match-list response into GunQiuListData when isOkAppendData() on t passes. It copies md5
 * and nochange, collects the notice array as strings, builds the optional user info, appends
 * broadcast strings to hornList, and builds one GunQiuListMatchBean per list entry. Each match is
 * flagged as focused when its number is among the notice strings, then added to the matchDateList
 * group whose date equals its own, or to a new group. Matches, broadcasts and groups go into
 * collections already on t, and any exception stops parsing but still returns t with what was
 * filled so far.
 */
package com.tencent.QQLottery.topic.parse;

import android.text.TextUtils;

import com.tencent.QQLottery.model.GunQiuListMatchBean;
import com.tencent.QQLottery.topic.model.GuessUserInfo;
import com.tencent.QQLottery.topic.model.GunQiuListData;
import com.tencent.QQLottery.topic.model.GunQiuListMatchDate;
import com.tencent.QQLottery.util.Utils;
import com.tencent.cdk.base.JsonParse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 比赛列表解析
 */
public class GunQiuMatchListParse extends JsonParse<GunQiuListData> {

	@Override
	public GunQiuListData parse(GunQiuListData t, String source) {
		try {
			if (t.isOkAppendData()) {
				List<String> notice = new ArrayList<String>();
				// Starts as an empty array so the loop below does nothing when the key is missing;
				// optJSONArray may still give null for a non-array value, which the null check
				// covers.
				JSONArray noticec = new JSONArray();
				if (t.dataJSON.has("notice")) {
					noticec = t.dataJSON.optJSONArray("notice");
				}
				t.md5 = t.dataJSON.optString("md5");
				t.nochange = t.dataJSON.optString("nochange");
				if (noticec != null && noticec.length() > 0) {
					for (int i = 0; i < noticec.length(); i++) {
						// A notice entry that is not a string is kept in its string form, so it
						// can still match a match's "number" value.
						notice.add(noticec.optString(i));
					}
				}

				JSONObject userInfoJson = t.dataJSON
						.optJSONObject("guessUserInfo");
				if (userInfoJson != null) {
					t.userInfo = new GuessUserInfo();
					t.userInfo.avatar = userInfoJson.optString("avatar");
					t.userInfo.weekRank = userInfoJson
							.optString("weekRank");
					t.userInfo.hisRank = userInfoJson.optString("hisRank");
					// Only the three balance fields fall back to "0" when absent; the other user
					// fields become empty strings.
					t.userInfo.jifen = userInfoJson.optString("jifen", "0");
					t.userInfo.jindou = userInfoJson.optString("jindou",
							"0");
					t.userInfo.zuanshi = userInfoJson.optString("zuanshi",
							"0");
					t.userInfo.username = userInfoJson
							.optString("username");
				}

				if (t.dataJSON.has("broadcastList")) {
					JSONArray broadcastList = t.dataJSON
							.optJSONArray("broadcastList");
					if (broadcastList != null) {
						for (int i = 0; i < broadcastList.length(); i++) {
							t.hornList.add(broadcastList.getString(i));
						}
					}
				}

				if (t.dataJSON.has("list")) {
					JSONArray json = t.dataJSON.optJSONArray("list");
					if (json != null) {
						for (int i = 0; i < json.length(); i++) {
							// A non-object element throws here and ends the whole parse in the
							// outer catch, keeping matches already grouped.
							JSONObject obj = json.getJSONObject(i);
							GunQiuListMatchBean gunQiuMatchData = new GunQiuListMatchBean();
							gunQiuMatchData.finalScore = obj
									.optString("finalScore");
							gunQiuMatchData.halfScore = obj
									.optString("halfScore");
							gunQiuMatchData.liveScore = obj
									.optString("liveScore");
							gunQiuMatchData.guestImg = fixImageUrl(obj.optString("guest_img"));
							gunQiuMatchData.guestTeam = obj
									.optString("awayTeam");
							gunQiuMatchData.homeImg = fixImageUrl(obj.optString("host_img"));
							gunQiuMatchData.homeTeam = obj
									.optString("homeTeam");
							gunQiuMatchData.status = obj
									.optString("stateTitle");
							gunQiuMatchData.statusCode = obj.optString("state");

							gunQiuMatchData.league_name = obj
									.optString("tournament");
							gunQiuMatchData.match_time = obj
									.optString("officialMatchTime");
							gunQiuMatchData.chang_ci = obj.optString("changci");
							// match_date is the grouping key compared against each group's
							// match_time below.
							gunQiuMatchData.match_date = Utils
									.getDateStr(gunQiuMatchData.match_time);
							gunQiuMatchData.joinSum = obj.optString("buyNum");
							gunQiuMatchData.play_id = obj.optString("number");
							gunQiuMatchData.betmid = obj.optString("betmid");
							gunQiuMatchData.isFocus = notice.size() > 0
									&& notice
											.contains(gunQiuMatchData.play_id);
							gunQiuMatchData.lotteryName = obj
									.optString("lotteryName");
							boolean flag = true;
							// Linear, case-insensitive search over existing groups; the first hit
							// takes the match. Groups keep first-seen order, so dates A, B, A give
							// two groups: A with two matches, B with one.
							for (int j = 0; j < t.matchDateList.size(); j++) {
								if (t.matchDateList.get(j).match_time
										.equalsIgnoreCase(gunQiuMatchData.match_date)) {
									t.matchDateList.get(j).play_list
											.add(gunQiuMatchData);
									flag = false;
									break;
								}
							}
							if (true == flag) {
								GunQiuListMatchDate _date = new GunQiuListMatchDate();
								_date.match_time = gunQiuMatchData.match_date;
								_date.play_list.add(gunQiuMatchData);
								t.matchDateList.add(_date);
							}

						}
					}

				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return t;
	}

	private static String fixImageUrl(String url){
		if(!TextUtils.isEmpty(url)){
			if(url.startsWith("//")){
				url = "http:"+url;
			}else if(url.startsWith("://")){
				url = "http"+url;
			}
		}
		return url;
	}
}
