/*
 * Groups the GunQiuListMatchBean entries under one match_time; play_list starts as an empty list.
 */
package com.tencent.QQLottery.topic.model;

import com.tencent.QQLottery.model.GunQiuListMatchBean;

import java.util.ArrayList;
import java.util.List;

public class GunQiuListMatchDate {
	public String match_time;
	public List<GunQiuListMatchBean> play_list = new ArrayList<GunQiuListMatchBean>();
}
