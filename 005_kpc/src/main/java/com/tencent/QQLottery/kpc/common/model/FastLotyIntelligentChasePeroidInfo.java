/*
 * Carries the server times and period list used for smart chase, with a static check that a result
 * has no error and a usable system time.
 */
package com.tencent.QQLottery.kpc.common.model;

import com.tencent.QQLottery.model.Response;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.model.BaseNetData;

import java.util.ArrayList;

/**
 * 快乐彩 智能追号 所需的 期号 列表
 */
public class FastLotyIntelligentChasePeroidInfo extends BaseNetData
{
	//错误信息
	public Response response;
	//系统当前时间
	public String curSysTimeString;
	//官方截止时间
	public String official_endtime;
	//当前期号的 deadline
	public String curDeadline;
	//qihao
	public ArrayList<PeroidInfo> peroidInfoList = new ArrayList<PeroidInfo>();

	/**
	 * True only for a non-null info whose response is null and whose curSysTimeString passes
	 * Tools.checkStringValid; the list is not checked.
	 */
	public static boolean checkValid(FastLotyIntelligentChasePeroidInfo info) 
	{
		if (info != null && info.response == null && Tools.checkStringValid(info.curSysTimeString))
		{
			return true;
		}
		return false;
	}
	
	/**
	 * One period entry, with all four fields kept as strings.
	 */
	public static class PeroidInfo
	{
		public String qihaoid;
		
		public String qihao;
		
		public String deadline;
		
		public String drawtime;
	}
}
