/*
 * Holder for a page of guess purchase records, with the total count kept as text. Items are
 * inner-class instances, and each item's ExtInfo is parsed from text.
 */
package com.tencent.QQLottery.topic.model;

import com.tencent.cdk.model.BaseNetData;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 竞猜圈购彩记录列表
 */
public class JcqRecordListBean extends BaseNetData {
	public String totalNum;
	public ArrayList<JcqRecordListItemBean> jcqRecordListItemBeans = new ArrayList<JcqRecordListItemBean>();

	public class JcqRecordListItemBean {
		public String betOdds;
		public String betTypeEn;
		public String category;
		public String itemType;
		public String createTime;
		public String dealMoney;
		public String dealNo;
		public String dealState;
		public String guessTitle;
		public String prizeMoney;
		public String selectOption;
		public String topickId;
		public ExtInfo extInfo;
	}

	public static class ExtInfo {
		public String label;

		/** 不是 JSON 的文本给 null */
		public static ExtInfo toObject(String json) {
			// Unlike the record-detail ExtInfo, a failure here yields null, so callers must check
			// the result before reading label.
			try {
				ExtInfo extInfo = new ExtInfo();
				extInfo.label = new JSONObject(json).optString("label");
				return extInfo;
			} catch (Exception e) {
				return null;
			}
		}
	}
}
