/*
 * Network result model for one issue's sale and draw times, with a list of KjInfo records.
 */
package com.tencent.QQLottery.model;

import com.tencent.cdk.model.BaseNetData;

import java.util.List;

public class LotyInfo extends BaseNetData{
	public String qihao;
	public String kj_time;
	public String project_endtime_f; // 投注截止时间
	public String qihao_id;  // 期号id
	public String track_num;   // 是否可以追号
	public String cur_sjh;
	public List<KjInfo> kjList;
	public String lotteryType;
	public String lotteryName;
	public String official_sell_endtime; //官方截止
	public String company_sell_endtime; //公司截止

	/**
	 * Static nested, so KjInfo rows can be built without an enclosing LotyInfo.
	 */
	public static class KjInfo{
		public String qihao;
		public String kjhm;
		public String sjh;
	}
}
