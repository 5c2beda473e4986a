/*
 * Keeps match data in four string-keyed maps that start empty. LinkedHashMap iterates in insertion
 * order, so entries come out in the order they were added.
 */
package com.tencent.QQLottery.topic.model;

import com.tencent.cdk.model.BaseNetData;

import java.util.LinkedHashMap;

public class GunQiuLqMatchBean extends BaseNetData {
	/** 所有的比赛项， 按照赛事阶段 显示先后顺序 */
	public LinkedHashMap<String, String> showIndexMap = new LinkedHashMap<String, String>();
	public LinkedHashMap<String, LqMatchDataItem> eachValueMap = new LinkedHashMap<String, LqMatchDataItem>();
	public LinkedHashMap<String, LqMatchDataItem> allMatchData = new LinkedHashMap<String, LqMatchDataItem>();
	public LinkedHashMap<String, LqMatchDataItem> otherMatchData = new LinkedHashMap<String, LqMatchDataItem>();
}
