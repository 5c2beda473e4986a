/*
 * Collects a one-shot device and install report into a NetParamsHashMap and sends it under the
 * "dataCollect" key with NewUserPartyInfoParse. The report covers app version, IMEI, model, OS,
 * screen size, push token, network type, root flag, app type and new-install flag. The caller
 * supplies only the Context and Handler, and a new NetHandlerWhat is created on each call.
 */
package com.tencent.QQLottery.net.accessor;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.tencent.QQLottery.model.NetParamsHashMap;
import com.tencent.QQLottery.net.parse.NewUserPartyInfoParse;
import com.tencent.QQLottery.util.AppData;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.cdk.base.NetAccessor;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.ploy.NoNetCachePloy;
import com.tencent.cdk.util.NetUtils;
import com.tencent.cdk.util.SharedPreferencesTools;

import java.net.URLEncoder;

public class CollectDataAccessor {

	public static void collectData(Context context, Handler handler){

		NetParamsHashMap nameValuePairs = new NetParamsHashMap();
		nameValuePairs.put("method", "dataCollect");

		nameValuePairs.put("type", "Android");
		String version = Tools.getVersionName(context);
		nameValuePairs.put("appVer", version);	
		String id = com.tencent.cdk.util.Tools.getIMEI(context);
		nameValuePairs.put("imei", id);
		String model = Build.MODEL;
		// Only the model name is URL-encoded before being stored; the other values go in as
		// returned.
		nameValuePairs.put("meType", URLEncoder.encode(model));
		String osVersion = com.tencent.cdk.util.Tools.getOsVersion();
		nameValuePairs.put("os", osVersion);

		int[] screenResolution = com.tencent.cdk.util.Tools.getScreenResolution(context);
		// screenRes is sent only when at least two values come back, joined with a dash in the
		// order returned. For example, {1080, 1920} gives "1080-1920". Otherwise the key is left
		// out.
		if(screenResolution.length>1){

			nameValuePairs.put("screenRes", screenResolution[0]+"-"+screenResolution[1]);
		}
		nameValuePairs.put("tokenId", XGPushConfig.getToken(context));
		nameValuePairs.put("netType", NetUtils.getNetType(context));

		boolean isRoot = Tools.isRoot();
		// The boolean is sent as "1" or "0", never omitted.
		if(isRoot){
			nameValuePairs.put("root", "1");
		}else{
			nameValuePairs.put("root", "0");
		}
		// App_Type 0 maps to "jc_android"; any other value maps to "cp_android".
		if(AppData.App_Type==0){
			nameValuePairs.put("appType", "jc_android");
		}else{
			nameValuePairs.put("appType", "cp_android");
		}
		// false is given as the default when reading the stored newInstall flag, and the result is
		// sent as "1" or "0".
		Boolean isNew = Boolean.valueOf(SharedPreferencesTools.getLocalData("newInstall", false, context));
		if(isNew){

			nameValuePairs.put("newInstall", "1");
		}else{
			nameValuePairs.put("newInstall", "0");
		}

		NoNetCachePloy strategy = new NoNetCachePloy(context, "dataCollect", nameValuePairs, new NewUserPartyInfoParse(), handler, new NetHandlerWhat(),2);	
		NetAccessor.exec(strategy);
	}
}
