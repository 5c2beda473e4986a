/*
 * Describes a boot image: its URL and description, a display window given as start and end time
 * strings, and the server time.
 */
package com.tencent.QQLottery.model;

import com.tencent.cdk.model.BaseNetData;

public class BootImageInfo extends BaseNetData {

	public String serverTime; // 服务器时间
	
	public String imgUrl; // 	图片url
	
	public String startTime; // 	开始时间(2014-03-28 09:10:33)
	
	public String endTime; // 	结束时间
	
	public String desc; //	描述
	
}
