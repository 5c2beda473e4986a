/*
 * Collects per-play settings keyed by play name, with a Response stored beside them.
 */
package com.tencent.QQLottery.model;

import com.tencent.cdk.model.BaseNetData;

import java.util.HashMap;
import java.util.Map;

/**
 * 奖金优化数据类
 */
public class AddBonusBean extends BaseNetData {

	private Map<String, PlayBean> playStates = new HashMap<String, PlayBean>();
	private Response response;

	public void addItem(PlayBean item) {
		if (item != null) {
			// Keyed by mPlayName, so a second item with the same name replaces the first. A null
			// item is ignored.
			playStates.put(item.mPlayName, item);
		}
	}

	public Map<String, PlayBean> getAllPlayState() {
		// Returns the live map, so a caller's changes alter this bean.
		return playStates;
	}

	public PlayBean getPlayState(String playName) {
		return playStates.get(playName);
	}

	public void setResponse(Response mResponse) {
		response = mResponse;
	}
	
	public Response getResponse(){
		return response;
	}

	public static class PlayBean {
		public String mPlayName;
		public String mIsBonus;
		public String mIsStop;
		public String mIsHot;
		public String mIsNew;
		public String mTipsPos;
		public String mTips;
	}
}
