/*
 * Holder for a topic page: a total count and four lists of TopicBean entries that start empty.
 * TopicBean orders itself by its sequence number.
 */
package com.tencent.QQLottery.topic.model;

import com.tencent.cdk.model.BaseNetData;

import java.util.ArrayList;

/**
 * 话题页的数据：简评、球队分析与话题
 */
public class TopicBeanSet extends BaseNetData {
	public String totalCount;
	/** 服务器时间的原文（BaseNetData.serverTime 是数值） */
	public String serverTime;
	/** 简评 */
	public ArrayList<TopicBean> pinglunList = new ArrayList<TopicBean>();
	/** 只有一项的球队分析或话题 */
	public ArrayList<TopicBean> miaoshuList = new ArrayList<TopicBean>();
	/** 球队分析 */
	public ArrayList<TopicBean> qiuduiList = new ArrayList<TopicBean>();
	/** 话题 */
	public ArrayList<TopicBean> huatiList = new ArrayList<TopicBean>();

	public static class TopicBean implements Comparable<TopicBean> {
		public String itemId;
		public String itemContent_title;
		public String itemContent_desc;
		public String itemContent_itemName;
		public String itemContent_itemLogo;
		public String itemContent_itemSeqno;
		public String itemContent_itemDesc;
		public String itemType;
		public String praise;
		public String state;
		public String userId;
		public String username;
		public String operator;
		public String commentId;
		public String content;
		public String createTime;
		public String str1;
		public String int1;

		/** 按选项序号 itemSeqno 的数值排序，没有序号的排在后面 */
		@Override
		public int compareTo(TopicBean another) {
			// Long.compare avoids the overflow that subtracting the numbers could cause, which
			// matters because missing values map to Long.MAX_VALUE.
			return Long.compare(seqno(this), seqno(another));
		}

		private static long seqno(TopicBean bean) {
			try {
				return Long.parseLong(bean.itemContent_itemSeqno);
			} catch (Exception e) {
				// A null or non-numeric seqno becomes Long.MAX_VALUE, so seqnos "3", "1" and null
				// sort as 1, then 3, then the null one. Two missing values compare equal.
				return Long.MAX_VALUE;
			}
		}
	}
}
