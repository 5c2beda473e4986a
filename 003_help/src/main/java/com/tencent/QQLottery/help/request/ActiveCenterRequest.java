/*
 * Starts the activity-center fetch. It builds the request parameters, pairs them with a new
 * ActiveCenterParser, and hands both, with the caller's Handler and message tag, to NetAccessor
 * inside a NoNetCachePloy named "activeCenter". The parsed result reaches the caller through that
 * Handler.
 */
package com.tencent.QQLottery.help.request;

import android.content.Context;
import android.os.Handler;

import com.tencent.QQLottery.help.parser.ActiveCenterParser;
import com.tencent.cdk.base.NetAccessor;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.BConstants;
import com.tencent.cdk.ploy.NoNetCachePloy;

import java.util.HashMap;

/**
 * 获取活动列表
 */
public final class ActiveCenterRequest {
	
	
	/**
	 * 获取活动列表
	 */
	public static void requestActiveCenter(Context context,
			Handler handler, NetHandlerWhat netHandlerWhat, String versionId) {
		HashMap<String,String> reqPara = new HashMap<String, String>();
		reqPara.put("method", "activeCenter");
		// versionId is sent as v_id and the install channel as channel.
		reqPara.put("v_id", versionId);
		reqPara.put("channel", BConstants.InstallChannel);
		ActiveCenterParser fip = new ActiveCenterParser();
		NetAccessor.exec(new NoNetCachePloy(context, 
				"activeCenter", 
				reqPara, 
				fip, 
				handler, 
				netHandlerWhat));
	}
	
}
