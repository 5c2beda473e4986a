/*
 * Holds a list of live text lines, starting empty, and a match state string.
 */
package com.tencent.QQLottery.topic.model;

import com.tencent.cdk.model.BaseNetData;

import java.util.ArrayList;

public class GunQiuLiveShowBean extends BaseNetData {
	public ArrayList<String> liveList= new ArrayList<String>();
	public String matchState;
}
