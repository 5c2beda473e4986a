/*
 * Parses a match statistics document whose first doc entry holds data.values, a map from stat key
 * to a name and home/away values. Each object value becomes an LqMatchDataItem in eachValueMap. A
 * fixed table of labels then uses the two keys each label names, joined by "/", to pick items into
 * allMatchData and otherMatchData. Any exception is printed, and the bean keeps whatever was
 * filled before it.
 */
package com.tencent.QQLottery.topic.parse;

import com.tencent.QQLottery.topic.model.GunQiuLqMatchBean;
import com.tencent.QQLottery.topic.model.LqMatchDataItem;
import com.tencent.cdk.base.JsonParse;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GunQiuLqMatchBeanParse extends
		JsonParse<GunQiuLqMatchBean> {
	@Override
	public GunQiuLqMatchBean parse(GunQiuLqMatchBean bean, String result) {
		try {
			JSONObject json = new JSONObject(result);
			JSONArray jsonArray = json.optJSONArray("doc");
			// Only the first element of doc is read, and it is re-parsed from its string form.
			JSONObject docJsonObj = new JSONObject(jsonArray.get(0).toString());


			JSONObject data = docJsonObj.optJSONObject("data");

			if (data != null) {
				// 所有数据
				JSONObject values = new JSONObject();
				if (data.has("values")) {
					values = data.optJSONObject("values");

					Iterator<String> it = null;
					try {
						it = values.keys();
					} catch (Exception e) {
						e.printStackTrace();
					}

					LqMatchDataItem matchDataItem = null;
					// eachValueMap is not cleared first, so keys from an earlier parse stay unless
					// this reply overwrites them.
					while (it != null && it.hasNext()) {
						String key = it.next();
						matchDataItem = null;
						Object value = values.opt(key);
						if (value instanceof JSONObject) {
							JSONObject valueJSONObj = (JSONObject) value;

							matchDataItem = new LqMatchDataItem();

							matchDataItem.name = valueJSONObj.optString("name");

							JSONObject valueObj = valueJSONObj
									.optJSONObject("value");
							// home and away may be arrays, copied element by element, or single
							// values stored as one string. For example, "12" gives homeData
							// ["12"], while ["3","5"] gives two entries.
							Object homeStr = valueObj.opt("home");
							if (homeStr instanceof JSONArray) {
								JSONArray array = (JSONArray) homeStr;
								int length = array.length();
								for (int i = 0; i < length; i++) {
									matchDataItem.homeData
											.add(array.optString(i));
								}
							} else {
								matchDataItem.homeData.add(homeStr.toString());
							}

							Object awayStr = valueObj.opt("away");
							if (awayStr instanceof JSONArray) {
								JSONArray array = (JSONArray) awayStr;
								int length = array.length();
								for (int i = 0; i < length; i++) {
									matchDataItem.awayData
											.add(array.optString(i));
								}
							} else {
								matchDataItem.awayData.add(awayStr.toString());
							}
						}
						// matchDataItem is reset for each key, so a non-object value is not
						// stored. Empty keys are never stored.
						if (!"".equals(key) && matchDataItem != null) {
							bean.eachValueMap.put(key, matchDataItem);
						}
					}
					// Rebuilt on each parse. Each value is two keys joined by "/": for
					// "1191/1065", allMatchData gets eachValueMap's item for "1065" and
					// otherMatchData gets the item for "1191", both under the same label.
					bean.showIndexMap.clear();
					bean.showIndexMap.put("罚球得分", "1191/1065");
					bean.showIndexMap.put("两分球得分", "1197/twopointers");
					bean.showIndexMap.put("三分球得分", "1198/threepointers");
					bean.showIndexMap.put("成功出手次数", "successattemptsperiod/successattempts");
					bean.showIndexMap.put("连续最高分数", "1194/134");
					bean.showIndexMap.put("总犯规次数", "1182/129");
					bean.showIndexMap.put("篮板球", "1192/1067");
					bean.showIndexMap.put("最多领先分数", "1620/1619");
					bean.showIndexMap.put("领先球队变化", "1662/1661");
					bean.showIndexMap.put("领先时间", "1655/1654");
					bean.showIndexMap.put("长暂停", "1193/1098");
					bean.showIndexMap.put("控球时间", "1199/110");

					for (Iterator<Map.Entry<String, String>> iterator = bean.showIndexMap
							.entrySet().iterator(); iterator.hasNext();) {
						Map.Entry<String, String> entry = iterator.next();
						String showkey = entry.getKey();
						String showValue = entry.getValue();
						String[] valueArray = showValue.split("/");
						if (valueArray != null && valueArray.length > 1) {
							String allKey = valueArray[1];
							LqMatchDataItem allItem = bean.eachValueMap
									.get(allKey);
							// The lookup result is stored even when that key was not among values.
							bean.allMatchData.put(showkey, allItem);

							String otherKey = valueArray[0];
							LqMatchDataItem otherItem = bean.eachValueMap
									.get(otherKey);
							bean.otherMatchData.put(showkey, otherItem);
						}
					}
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return bean;
	}

}
