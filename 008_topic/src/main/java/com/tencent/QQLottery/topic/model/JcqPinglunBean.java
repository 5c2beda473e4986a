/*
 * Comment-list holder: the count stays text and the list remains null until set. Each entry is a
 * nested holder of comment fields.
 */
package com.tencent.QQLottery.topic.model;

import com.tencent.cdk.model.BaseNetData;

import java.util.List;

/**
 * 竞猜圈话题评论列表
 */
public class JcqPinglunBean extends BaseNetData {
	public String count;
	public List<JcqPinglun> list;

	public static class JcqPinglun {
		public String id;
		public String nickname;
		public String userPic;
		public String msg;
		public String time;
		public String friendlyTime;
	}
}
