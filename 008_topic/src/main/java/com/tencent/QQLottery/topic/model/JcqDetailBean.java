/*
 * Public-field holder for one guess topic's detail, filled from outside. The option list starts
 * empty rather than null, while extInfo stays null until it is set.
 */
package com.tencent.QQLottery.topic.model;

import com.tencent.cdk.model.BaseNetData;

import java.util.ArrayList;
import java.util.List;

/**
 * 竞猜圈话题详情（JcqDetaiBeanParse 填充）
 */
public class JcqDetailBean extends BaseNetData {
	public String endTime;
	public String drawTime;
	public String myJifen;
	public String guessContent;
	public boolean isEnd;
	public String guessStatus;
	/** 竞猜选项，按 JcqGuessItemBean 的顺序排好 */
	public List<JcqGuessItemBean> guesstItemList = new ArrayList<JcqGuessItemBean>();
	public ExtInfo extInfo;

	/**
	 * Nested holder of extra string fields; nothing here parses or checks them.
	 */
	public static class ExtInfo {
		public String categoryId;
		public String guessDesc;
		public String guessMaterial;
		public String key;
		public String keyword;
		public String label;
		public String projectId;
		public String contentForApp;
		public String recommend;
		public String imageForApp;
	}
}
