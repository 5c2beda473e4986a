/*
 * Account, startup and configuration requests: login sync, boot image, activity info, H5 entry
 * button config, account details and push-switch settings. Each method fills a HashMap, pairs it
 * with a parser and runs a NoNetCachePloy through NetAccessor.exec. userLogin and
 * getAccountsDetails create their own NetHandlerWhat, while the other methods pass on the
 * caller's.
 */
package com.tencent.QQLottery.net.accessor;

import android.content.Context;
import android.os.Handler;

import com.tencent.QQLottery.net.parse.BootImageInfoParse;
import com.tencent.QQLottery.net.parse.DynamicBeanParse;
import com.tencent.QQLottery.net.parse.H5BtnConfigParse;
import com.tencent.QQLottery.net.parse.ResponseParse;
import com.tencent.QQLottery.net.parse.UserAccountParse;
import com.tencent.QQLottery.net.parse.UserInfoParse;
import com.tencent.cdk.Constants;
import com.tencent.cdk.base.NetAccessor;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.BConstants;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.ploy.NoNetCachePloy;

import java.util.HashMap;

public class NetworkAccessor {


	/**
	 * 登录账号，同步账号
	 * @param context
	 * @param handler
	 * @param uid
	 * @param skey
	 */
	public static void userLogin(Context context, Handler handler, String uid, String skey){		
		HashMap<String, String> nameValuePairs = new HashMap<String, String>();
		// The uid argument is sent under "uin" and skey under "lskey".
		nameValuePairs.put("uin", uid);
		nameValuePairs.put("lskey", skey);
		NetAccessor.exec(new NoNetCachePloy<>(context, "user_login", nameValuePairs, new UserInfoParse(),
				handler, new NetHandlerWhat()));
	}

	public static void getBootImageInfo(Context context, Handler handler,
			NetHandlerWhat handlerWhat, String resolution) {
		HashMap<String, String> nameValuePairs = new HashMap<String, String>();
		nameValuePairs.put("resolution", resolution);
		NetAccessor.exec(new NoNetCachePloy<>(context, "appConfig_getStartupImage", nameValuePairs, new BootImageInfoParse(),
				handler, handlerWhat));
	}


	/**
	 * 动态活动参数获取
	 * @param context
	 * @param handler
	 * @param handlerWhat
	 */
	public static void getDynamicOperationInfo(Context context, Handler handler,
			NetHandlerWhat handlerWhat){

		HashMap<String, String> nameValuePairs = new HashMap<String, String>();
		// d, c and m are plain entries of this one map, and "getActivityInfo" is used as the
		// request key.
		nameValuePairs.put("d", "app");
		nameValuePairs.put("c", "appConfig");
		nameValuePairs.put("m", "getActivityInfo");
		NoNetCachePloy strategy = new NoNetCachePloy(context, "getActivityInfo",
				nameValuePairs, new DynamicBeanParse(), handler, handlerWhat);
		NetAccessor.exec(strategy);

	}

	public static void getH5BtnConfig(Context context, Handler handler, NetHandlerWhat handlerWhat){

		HashMap<String, String> nameValuePairs = new HashMap<String, String>();
		nameValuePairs.put("method", "getEnterConfig");
		// Client version and install channel come from shared constants, not from arguments.
		nameValuePairs.put("v_id", Constants.ClientVersion);
		nameValuePairs.put("channel", BConstants.InstallChannel);

		NoNetCachePloy strategy = new NoNetCachePloy(context, "getEnterConfig", nameValuePairs,
				new H5BtnConfigParse(), handler, handlerWhat);
		NetAccessor.exec(strategy);
	}
	public static void getAccountsDetails(Context context, Handler handler,String uin) {
		// The map stays empty, so this request carries no parameters of its own.
		HashMap<String, String> nameValuePairs = new HashMap<String, String>();
		NetAccessor.exec(new NoNetCachePloy<>(context, "user_getUserInfo", nameValuePairs, new UserAccountParse(),
				handler, new NetHandlerWhat()));	
	}	
	public static void sendZjPushSwitch(Context context, Handler handler, NetHandlerWhat handlerWhat,
			String deviceToken,String userState,String zjAll,String jc_sg) {
		HashMap<String, String> nameValuePairs = new HashMap<String, String>();
		// The version name is read from the context on each call.
		nameValuePairs.put("version", Tools.getVersionName(context));
		nameValuePairs.put("devicetoken", deviceToken);
		// jc_sg is added only when the caller passes exactly "1"; any other value, null included,
		// leaves it out. zj_all and ustates are always put, even when null, since HashMap accepts
		// null values.
		if("1".equals(jc_sg)){
			nameValuePairs.put("jc_sg", "1");
		}
		nameValuePairs.put("zj_all", zjAll);		
		nameValuePairs.put("ustates", userState);	
		nameValuePairs.put("channel", BConstants.InstallChannel);
		NoNetCachePloy strategy = new NoNetCachePloy(context, "modifyPushConfig", nameValuePairs, new ResponseParse(), handler, handlerWhat);	
		NetAccessor.exec(strategy);
	
	}
}
