/*
 * Network result model extending BaseNetData that holds one draw's details as strings, plus its
 * list of LotyAwards rows; defalutSort and clickCount start at zero.
 */
package com.tencent.QQLottery.model;

import com.tencent.cdk.model.BaseNetData;

import java.util.List;

public class LotyDetails extends BaseNetData{
	public String loty_cn_name;
	public String qihao;
	public String kjdate;  //开奖日期
	public String djdate;  //兑奖日期
	public String sjh;
	public String gcmoney;
	public String xiaoliang;
	public String number;
	public String number_type;
	public List<LotyAwards> kjdetail;
	public Response response;
	public String is_confirm_kjinfo;
	public String loty_en_name;
	public int  defalutSort = 0;
	
	//用点击的次统计判断显示顺序
	public long clickCount = 0;
	public String officialEndTime ;
}
