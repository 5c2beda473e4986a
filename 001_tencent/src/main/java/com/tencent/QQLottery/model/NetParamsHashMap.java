/*
 * Request parameter map pre-filled with five common keys at construction; uid is read then, so a
 * map built before login keeps the earlier value.
 */
package com.tencent.QQLottery.model;

import com.tencent.cdk.Constants;
import com.tencent.cdk.business.BConstants;
import com.tencent.cdk.model.ShareUserLogin;

import java.util.HashMap;

public class NetParamsHashMap extends HashMap<String,String>{
	
	public NetParamsHashMap(){
		put("v_id",Constants.ClientVersion);
		put("platform","1");
		put("channel", BConstants.InstallChannel);
		put("cms_where", BConstants.InstallChannelId);
		put("uid", ShareUserLogin.getUserLoginInfo().getUSER_ID());
	}
	
}
