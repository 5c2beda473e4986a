/*
 * Holds a list of chat entries, each with message, id and time strings, a user picture, a nickname
 * and a friendly time text.
 */
package com.tencent.QQLottery.topic.model;

import com.tencent.cdk.model.BaseNetData;

import java.util.List;

public class HotChatBean extends BaseNetData {

	public List<HotChat> list;

	public static class HotChat {

		public String msg;
		public String id;
		public String time;
		public String userPic;
		public String nickname;
		public String friendlyTime;
	}
}
