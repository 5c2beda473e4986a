package com.tencent.QQLottery.model;

import com.tencent.cdk.model.BaseNetData;

import java.util.HashMap;
import java.util.Map;

/**
 * 奖金优化数据类
 */
public class AddBonusBean extends BaseNetData {

	/**
	 * Keyed by mPlayName, so a second item with the same play name replaces the first.
	 */
	private Map<String, AddBonusBean$PlayBean> playStates = new HashMap<String, AddBonusBean$PlayBean>();
	private Response response;

	public void addItem(AddBonusBean$PlayBean item) {
		// Null items are ignored.
		if (item != null) {
			playStates.put(item.mPlayName, item);
		}
	}

	public Map<String, AddBonusBean$PlayBean> getAllPlayState() {
		return playStates;
	}

	public AddBonusBean$PlayBean getPlayState(String playName) {
		return playStates.get(playName);
	}

	public void setResponse(Response mResponse) {
		response = mResponse;
	}
	
	public Response getResponse(){
		return response;
	}
}
