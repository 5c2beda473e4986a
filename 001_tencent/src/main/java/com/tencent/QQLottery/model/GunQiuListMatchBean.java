/*
 * Holds one match row of the live/guess match list and converts it to and from JSON by reflection
 * over its own declared fields. Each field name is the key, so a field added here is carried
 * without other changes. toJson writes every non-static, non-null field; toShareJson writes only
 * the fields named in SHARE_FIELDS; toObject reads back any key that matches a field name.
 */
package com.tencent.QQLottery.model;

import android.text.TextUtils;

import java.lang.reflect.Field;

import org.json.JSONObject;

/**
 * 滚球/竞猜列表的一场比赛 (MatchListParser、GunQiuMatchListParse 填充), 以 JSON 传给详情页
 */
public class GunQiuListMatchBean {
	public String play_id;// 场次编号 (number)
	public String betmid;
	public String chang_ci;
	public String lotteryName;// gunqiu / gunqiulq
	public String lotteryType;// zuqiu / lanqiu / empty
	public String league_name;
	public String match_time;
	public String match_date;
	public String matchCurrTime;
	public String homeTeam;
	public String guestTeam;
	public String homeImg;
	public String guestImg;
	public String liveScore;
	public String halfScore;
	public String finalScore;
	public String status;// 状态文字
	public String statusCode;// 状态码
	public String joinSum;// 参与人数
	public boolean isFocus;
	public boolean isTop;
	public boolean isBlockTitle;// 分组标题行
	public int runMatchCount;// 分组内进行中的场次

	/**
	 * Names must match public field names exactly, because toShareJson looks them up with
	 * getField. A misspelt name throws, and the catch ends the loop, keeping only the fields
	 * written before it.
	 */
	private static final String[] SHARE_FIELDS = { "play_id", "betmid", "lotteryName",
			"league_name", "match_time", "homeTeam", "guestTeam", "statusCode" };

	public String toJson() {
		JSONObject obj = new JSONObject();
		try {
			for (Field f : GunQiuListMatchBean.class.getDeclaredFields()) {
				// Static fields are skipped so SHARE_FIELDS never lands in the JSON. The boolean
				// and int fields box to non-null values, so they are always written.
				if (!java.lang.reflect.Modifier.isStatic(f.getModifiers()) && f.get(this) != null) {
					obj.put(f.getName(), f.get(this));
				}
			}
		} catch (Exception e) {
		}
		return obj.toString();
	}

	/** 分享时只带识别比赛的字段 */
	public String toShareJson() {
		JSONObject obj = new JSONObject();
		try {
			for (String name : SHARE_FIELDS) {
				Object value = GunQiuListMatchBean.class.getField(name).get(this);
				if (value != null) {
					obj.put(name, value);
				}
			}
		} catch (Exception e) {
		}
		return obj.toString();
	}

	/** 空串或非法 JSON 返回空的对象 */
	public static GunQiuListMatchBean toObject(String json) {
		GunQiuListMatchBean bean = new GunQiuListMatchBean();
		if (TextUtils.isEmpty(json)) {
			return bean;
		}
		// Any failure, such as malformed JSON, is swallowed, and the bean is returned with
		// whatever fields were set before the failure.
		try {
			JSONObject obj = new JSONObject(json);
			for (Field f : GunQiuListMatchBean.class.getDeclaredFields()) {
				// Only keys present in the JSON are applied; a missing key leaves its field at the
				// default of null, false or 0.
				if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) || !obj.has(f.getName())) {
					continue;
				}
				if (f.getType() == boolean.class) {
					f.setBoolean(bean, obj.optBoolean(f.getName()));
				} else if (f.getType() == int.class) {
					f.setInt(bean, obj.optInt(f.getName()));
				} else {
					// String fields use optString, which turns a JSON number such as 12 into "12".
					f.set(bean, obj.optString(f.getName()));
				}
			}
		} catch (Exception e) {
		}
		return bean;
	}
}
