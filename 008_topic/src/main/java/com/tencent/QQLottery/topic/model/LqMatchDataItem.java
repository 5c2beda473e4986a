/*
 * A stat name plus home and away value lists that start empty rather than null.
 */
package com.tencent.QQLottery.topic.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 篮球比赛的一项技术统计：主队与客队的值（单值或分节值）
 */
public class LqMatchDataItem {
	public String name;
	public List<String> homeData = new ArrayList<String>();
	public List<String> awayData = new ArrayList<String>();
}
