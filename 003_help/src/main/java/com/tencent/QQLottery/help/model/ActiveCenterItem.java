/*
 * Holds one activity-center entry as public strings; content is the link opened on tap.
 */
package com.tencent.QQLottery.help.model;

/**
 * 活动中心的一条活动
 */
public class ActiveCenterItem {
	public String imageUrl;
	/** "0"进行中，"1"即将开始，其它为已结束 */
	public String state;
	public String time;
	public String title;
	public String type;
	public String betMid;
	public String id;
	public String content;
}
