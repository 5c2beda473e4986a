/*
 * Response holder with a pre-created Response and an error code string.
 */
package com.tencent.QQLottery.topic.model;

import com.tencent.QQLottery.model.Response;
import com.tencent.cdk.model.BaseNetData;

public class AddPraiseRetBean extends BaseNetData {
	public Response response = new Response();
	public String errorCode;
}
