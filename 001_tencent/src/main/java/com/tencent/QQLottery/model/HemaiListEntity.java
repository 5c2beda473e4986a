/*
 * Holds one entry of the joint-purchase list and passes it as JSON to the buy page. Reflection
 * maps each declared String field to a key of its own name. toJsonString and toObject round-trip
 * every non-null field, so a new String field is carried without other changes.
 */
package com.tencent.QQLottery.model;

import android.text.TextUtils;

import java.lang.reflect.Field;

import org.json.JSONObject;

/**
 * 合买大厅列表的一项 (HeimaiListParse 填充), 以 JSON 传给合买购买页
 */
public class HemaiListEntity {
	public String project_id;// 项目ID
	public String project_no;// 项目标号
	public String qihao_id;// 期号标识
	public String loty_name;// 彩种名称标识
	public String loty_type;// 彩种大分类
	public String play_name;// 玩法名字
	public String loty_cn_name;// 彩种中文名字
	public String play_cn_name;// 玩法中文
	public String start_time;
	public String prices;// 方案金额
	public String fqr_id;// 发起人id
	public String fqr_name;// 发起人昵称
	public String jindu;// 合买进度
	public String baodi;
	public String bonus;// 中奖金额
	public String onsale;// 截止时间
	public String join_num;// 参与人数
	public String user_star;// 大V标识
	public String unit_price;// 单价
	public String all_buy;// 总共合买金额
	public String suggestFlag;// "1" 为推荐方案
	public String buyNum;// 默认认购份数

	/** 所有非空的字符串字段 */
	public String toJsonString() {
		JSONObject obj = new JSONObject();
		try {
			for (Field f : HemaiListEntity.class.getDeclaredFields()) {
				// Null fields are skipped, and toObject then leaves them null.
				if (f.getType() == String.class && f.get(this) != null) {
					obj.put(f.getName(), f.get(this));
				}
			}
		} catch (Exception e) {
		}
		return obj.toString();
	}

	/** 空串或非法 JSON 返回 null */
	public static HemaiListEntity toObject(String json) {
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		try {
			JSONObject obj = new JSONObject(json);
			HemaiListEntity entity = new HemaiListEntity();
			for (Field f : HemaiListEntity.class.getDeclaredFields()) {
				// A key missing from the JSON leaves its field null; optString turns a JSON number
				// into its text.
				if (f.getType() == String.class && obj.has(f.getName())) {
					f.set(entity, obj.optString(f.getName()));
				}
			}
			return entity;
		} catch (Exception e) {
			return null;
		}
	}
}
