/*
 * Period data for a fast-draw number lottery: times are strings of seconds, and the class also
 * carries miss data and draw lists. checkValid accepts an info only when it is non-null, has no
 * response object and has a qihao that passes Tools.checkStringValid.
 */
package com.tencent.QQLottery.model;

import com.tencent.cdk.model.BaseNetData;
import com.tencent.cdk.util.Tools;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 快速数字彩期信息
 */
public class FastLotyPeroidInfo extends BaseNetData {
	//彩种类型
	public String lotteryType;
	//彩种名称
	public String lotteryName;
	//截止时间
	public String deadLine;
	public String company_starttime;
	public String official_endtime;
	//当前期号
	public String qihao;
	//当前最新一期id
	public String qihao_id;	
	//当前系统时间（秒）
	public String curSysTime;
	/**
	 * The remaining fields have no comments, and nothing in this class reads them.
	 */
	public int trackNum;
	public Response response;
	public String isPreSell;

	//漏出时间
	public String getMissTime;
	//漏出数据
	public JSONObject missValue;
	
	//开将数据
	public JSONArray kjList;
	
	public static boolean checkValid(FastLotyPeroidInfo info) {
		boolean isValid = false;
		if (info != null && info.response == null
				&& Tools.checkStringValid(info.qihao)) {
			isValid = true;
		}
		return isValid;
	}
}
