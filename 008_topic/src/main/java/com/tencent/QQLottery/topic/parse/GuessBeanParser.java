/*
 * Fills a GuessBean for one match from its data JSON: the match info fields, each odds play type
 * with its option items, and the user's point totals. The lottery name given to the constructor is
 * stamped on the bean first. That name later decides whether bf items are regrouped by score
 * outcome. Nothing is read unless bean.isOkAppendData() is true, and the bean passed in is
 * returned, null included.
 */
package com.tencent.QQLottery.topic.parse;

import com.tencent.QQLottery.topic.model.GuessBean;
import com.tencent.QQLottery.topic.model.GuessBean.Odds;
import com.tencent.QQLottery.topic.model.GuessBean.Odds.OddsItem;
import com.tencent.QQLottery.topic.model.GuessUserInfo;
import com.tencent.cdk.base.JsonParse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GuessBeanParser extends JsonParse<GuessBean> {

	/**
	 * Kept per parser instance and compared case-insensitively with "gunqiu" to switch on score
	 * grouping.
	 */
	private String lotteryName;

	public GuessBeanParser(String lotteryName) {
		this.lotteryName = lotteryName;
	}

	@Override
	public GuessBean parse(GuessBean bean, String result) {
		// Set before the data check, so the bean carries the name even when no data is parsed.
		if (bean != null)
			bean.lotteryName = lotteryName;
		if (bean != null && bean.isOkAppendData()) {
			JSONObject dataJson = bean.dataJSON;
			bean.is_open = dataJson.optString("is_open");
			// The info object must be present for the reads below.
			JSONObject guessobj = dataJson.optJSONObject("info");
			bean.version = guessobj.optString("version");
			bean.tournament = guessobj.optString("tournament");
			bean.stateTitle = guessobj.optString("stateTitle");
			bean.state = guessobj.optString("state");
			bean.scoreChangeHistory = guessobj
					.optString("scoreChangeHistory");
			bean.score = guessobj.optString("score");
			bean.real_game_time = guessobj.optString("real_game_time");
			bean.official_game_time = guessobj.optString("official_game_time");
			bean.number = guessobj.optString("number");
			bean.matchtime = guessobj.optString("matchtime");
			bean.live_score = guessobj.optString("live_score");
			bean.is_delay = guessobj.optString("is_delay");
			bean.is_cancel = guessobj.optString("is_cancel");
			bean.host_img = guessobj.optString("host_img");
			bean.home = guessobj.optString("home");
			bean.half_score = guessobj.optString("half_score");
			bean.guest_img = guessobj.optString("guest_img");
			bean.gc_id = guessobj.optString("gc_id");
			bean.game_no = guessobj.optString("game_no");
			bean.buyNum = guessobj.optString("buyNum");
			bean.away = guessobj.optString("away");
			// odds is optional; without it, originalOddsText and oddsList keep whatever values
			// they had before.
			JSONArray oddsJson = dataJson.optJSONArray("odds");
			if (oddsJson != null) {
				// 原始数据
				bean.originalOddsText = oddsJson.toString();
				try {
					// A fresh list replaces any earlier one. A JSONException part-way through
					// keeps the entries parsed so far and drops the rest.
					bean.oddsList = new ArrayList<GuessBean.Odds>();
					for (int i = 0; i < oddsJson.length(); i++) {
						JSONObject itemjson = oddsJson.getJSONObject(i);

						GuessBean.Odds oddstmp = new GuessBean.Odds();
						oddstmp.playType = itemjson.optString("playType");

						oddstmp.realPlayType = itemjson.optString("wf");
						// Added before its items are read, so index i in oddsList always matches
						// index i in oddsJson, which every get(i) below relies on.
						bean.oddsList.add(oddstmp);
						JSONArray list = itemjson.optJSONArray("list");

						// An entry without a list array has no oddsItemList assigned here.
						if (list != null && bean.oddsList.get(i) != null) {
							bean.oddsList.get(i).oddsItemList = new ArrayList<GuessBean.Odds.OddsItem>();
							int size = list.length();
							for (int j = 0; j < size; j++) {
								JSONObject listjson = list.getJSONObject(j);
								GuessBean.Odds.OddsItem oddstmp2 = new GuessBean.Odds.OddsItem();

								oddstmp2.version = listjson.optString("version");
								oddstmp2.playType = listjson
										.optString("playType");
								oddstmp2.resultType = listjson
										.optString("resultType");
								oddstmp2.oddsValue = listjson.optString("oddsValue");
								oddstmp2.state = listjson.optString("state");
								oddstmp2.tz = listjson.optString("tz");
								oddstmp2.wf = listjson.optString("wf");
								oddstmp2.oddsValueXd = listjson.optString("oddsValueXd");

								if (oddstmp2.resultType == null) {
									oddstmp2.resultType = "";
								}
								bean.oddsList.get(i).oddsItemList.add(oddstmp2);

							}

							// Two-option plays get lineCount 2 on both items together when either
							// resultType is 14 or more characters. For example, lengths 6 and 15
							// give maxLen 15, so both items get two lines.
							if (bean.oddsList.get(i).oddsItemList.size() == 2) {
								int maxLen = Math.max(
										bean.oddsList.get(i).oddsItemList.get(0).resultType
												.length(),
										bean.oddsList.get(i).oddsItemList.get(1).resultType
												.length());
								if (maxLen >= 14) {
									bean.oddsList.get(i).oddsItemList.get(0).lineCount = 2;
									bean.oddsList.get(i).oddsItemList.get(1).lineCount = 2;
								}
							}

							// 对比分进行分组，
							if ("bf".equalsIgnoreCase(oddstmp.realPlayType)
									&& "gunqiu"
											.equalsIgnoreCase(bean.lotteryName)) {
								// Only bf plays under the gunqiu lottery reach here. list2 is the
								// same list object as oddsItemList, so it must be read fully into
								// the four buckets before it is cleared.
								List<GuessBean.Odds.OddsItem> list2 = bean.oddsList.get(i).oddsItemList;
								if (list2 != null && !list2.isEmpty()) {
									List<GuessBean.Odds.OddsItem> winList = new ArrayList<GuessBean.Odds.OddsItem>();
									List<GuessBean.Odds.OddsItem> drawList = new ArrayList<GuessBean.Odds.OddsItem>();
									List<GuessBean.Odds.OddsItem> lostList = new ArrayList<GuessBean.Odds.OddsItem>();
									List<GuessBean.Odds.OddsItem> otherList = new ArrayList<GuessBean.Odds.OddsItem>();
									// size is the raw list length, equal to list2.size(). A tz not
									// split into two parts is kept ungrouped and placed after the
									// grouped items in the rebuilt list. Non-numeric
									// parts throw NumberFormatException, which the JSONException
									// catch does not handle.
									for (int j = 0; j < size; j++) {
										GuessBean.Odds.OddsItem item = list2.get(j);
										// A tz of "2:1" gives home 2, guest 1, difference 1, and
										// groupTag wf + "_3" in the win bucket. "1:1" gives "_1"
										// as a draw, and "0:2" gives "_0" as a loss.
										String[] scoreTmp = item.tz.split(":");
										if (scoreTmp != null
												&& scoreTmp.length == 2) {
											int home = Integer
													.parseInt(scoreTmp[0]);
											int guest = Integer
													.parseInt(scoreTmp[1]);
											int temp = home - guest;
											if (temp > 0) {
												item.groupTag = item.wf + "_3";
												winList.add(item);
											} else if (temp == 0) {
												item.groupTag = item.wf + "_1";
												drawList.add(item);
											} else if (temp < 0) {
												item.groupTag = item.wf + "_0";
												lostList.add(item);
											}
										} else {
											otherList.add(item);
										}
									}
									// The list is rebuilt in place as wins, then draws, then
									// losses, then ungrouped items, each keeping server order.
									bean.oddsList.get(i).oddsItemList.clear();
									bean.oddsList.get(i).oddsItemList.addAll(winList);
									bean.oddsList.get(i).oddsItemList.addAll(drawList);
									bean.oddsList.get(i).oddsItemList.addAll(lostList);
									bean.oddsList.get(i).oddsItemList.addAll(otherList);
								}
							}

						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// A missing guessUserInfo leaves bean.userInfo as it was. jifen, jindou and zuanshi
			// default to "0" when absent, while the other fields default to empty strings.
			JSONObject guessInfo = dataJson.optJSONObject("guessUserInfo");
			if (guessInfo != null) {
				bean.userInfo = new GuessUserInfo();
				bean.userInfo.avatar = guessInfo.optString("avatar");
				bean.userInfo.weekRank = guessInfo.optString("weekRank");
				bean.userInfo.hisRank = guessInfo.optString("hisRank");
				bean.userInfo.jifen = guessInfo.optString("jifen", "0");
				bean.userInfo.jindou = guessInfo.optString("jindou", "0");
				bean.userInfo.zuanshi = guessInfo.optString("zuanshi", "0");
				bean.userInfo.username = guessInfo.optString("username");
			}
		}

		return bean;
	}

}
