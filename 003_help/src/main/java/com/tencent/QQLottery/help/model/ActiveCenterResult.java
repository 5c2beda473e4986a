/*
 * Holds one parsed activity-center reply, either the error response or the list of items, as
 * filled by ActiveCenterParser.
 */
package com.tencent.QQLottery.help.model;

import com.tencent.QQLottery.model.Response;
import com.tencent.cdk.model.BaseNetData;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动中心的数据
 */
public final class ActiveCenterResult extends BaseNetData{
	
	/**
	 * 这是返回的错误码
	 */
	public Response response;
	
	/**
	 * 这是获取的活动列表
	 */
	public List<ActiveCenterItem> items;
	
	public ActiveCenterResult () {
		// items starts empty and non-null, so the parser can add to it directly, and an error
		// reply leaves it empty.
		items = new ArrayList<ActiveCenterItem>();
	}
	
}
