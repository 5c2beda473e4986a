/*
 * List response data: user info, date-grouped matches and horn strings (both lists start empty,
 * not null), plus time and md5 strings.
 */
package com.tencent.QQLottery.topic.model;

import com.tencent.cdk.model.BaseNetData;

import java.util.ArrayList;

public class GunQiuListData extends BaseNetData {

	public String nochange;
	public GuessUserInfo userInfo;
	public ArrayList<GunQiuListMatchDate> matchDateList = new ArrayList<GunQiuListMatchDate>();
	public ArrayList<String> hornList = new ArrayList<String>();

	public String now_time;
	public String md5;

}
