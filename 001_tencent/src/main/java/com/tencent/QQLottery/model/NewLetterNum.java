/*
 * Network result model holding a num string and a Response.
 */
package com.tencent.QQLottery.model;

import com.tencent.cdk.model.BaseNetData;

public class NewLetterNum extends BaseNetData{
	public String num;
	public Response response;
}
