/*
 * Holder for one guess purchase record, with an inner bet-option list that starts empty and an
 * ExtInfo parsed from text.
 */
package com.tencent.QQLottery.topic.model;

import com.tencent.cdk.model.BaseNetData;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 竞猜圈购彩记录详情
 */
public class JcqRecordDetailBean extends BaseNetData {
	public String betTypeEn;
	public String category;
	public String itemType;
	public String createTime;
	public String dealMoney;
	public String dealNo;
	public String dealState;
	public String drawContent;
	public String drawTime;
	public String guessOfficialId;
	public String guessTitle;
	public String prizeMoney;
	public String selectOption;
	public String topicId;
	public ExtInfo extInfo;
	public ArrayList<BetOption> betOptionList = new ArrayList<BetOption>();

	/**
	 * The class is inner, not static, so each option can only be created through an outer bean
	 * instance.
	 */
	public class BetOption {
		public String desc;
		public String odds;
		public String option;
	}

	public static class ExtInfo {
		public String label;

		/** 不是 JSON 的文本给空的 ExtInfo，页面再用分类名补标签 */
		public static ExtInfo toObject(String json) {
			ExtInfo extInfo = new ExtInfo();
			// Null or invalid input leaves label null; valid JSON without a label key gets an
			// empty string from optString.
			try {
				extInfo.label = new JSONObject(json).optString("label");
			} catch (Exception e) {
			}
			return extInfo;
		}
	}
}
