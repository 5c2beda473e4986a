package com.tencent.QQLottery.model;

import com.tencent.cdk.model.BaseNetData;

/**
 * Notice entry; id names the notice, party_id the activity it belongs to.
 */
public class ActivityNotice extends BaseNetData {

	public String	id;		//所属公告id
	public String	type;	//公告类型 0 未知  1晒票  2逢彩必中  3神单必推
	public String  title;	//标题  活动时为标题,彩票收揖时为彩种名称
	public String	playName;//玩法
	public String	con;	//内容
	public String	imgUrl;	//图片地址
	public String	content;//具体内容,待定
	public Response response;
	public String betmid;
	public String party_id;	//活动id
}
