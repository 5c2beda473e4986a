/*
 * App-level requests: soft-version check, function-control and switch config, k-series award list,
 * lottery and play info, unread message count, cross-marketing config and sign-in info. Every
 * method builds its parameters, picks a parser and runs a NoNetCachePloy through NetAccessor.exec
 * with the caller's Handler and NetHandlerWhat. The maps are plain HashMap, NetParamsHashMap or
 * H5HashMap depending on the method. getSigninInfo also passes its map through
 * GunQiuUtils.wrapperCurrency2 before sending.
 */
package com.tencent.QQLottery.net.accessor;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;

import com.tencent.QQLottery.model.H5HashMap;
import com.tencent.QQLottery.model.NetParamsHashMap;
import com.tencent.QQLottery.net.parse.AddBonusBeanParse;
import com.tencent.QQLottery.net.parse.AppConfigParse;
import com.tencent.QQLottery.net.parse.AwardListParse;
import com.tencent.QQLottery.net.parse.CrossMarketingConfigParse;
import com.tencent.QQLottery.net.parse.NewLetterNumParse;
import com.tencent.QQLottery.net.parse.SignInInfoParse;
import com.tencent.QQLottery.net.parse.SoftUpdateDetailsParse;
import com.tencent.QQLottery.net.parse.SwitchConfigParse;
import com.tencent.QQLottery.util.GunQiuUtils;
import com.tencent.cdk.Constants;
import com.tencent.cdk.base.NetAccessor;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.BConstants;
import com.tencent.cdk.model.ShareUserLogin;
import com.tencent.cdk.ploy.NoNetCachePloy;

import java.util.HashMap;

public class OtherAccessor {


	public static void getSoftVersion(Context context, Handler handler,
			NetHandlerWhat handlerWhat) {
		
		HashMap<String, String> nameValuePairs = new HashMap<String, String>();
		// Constants.ClientVersion is sent as vId here, whereas getInitConfig sends the package
		// versionCode under the same key.
		nameValuePairs.put("vId", Constants.ClientVersion);		
	  NetAccessor.exec(new NoNetCachePloy<>(context, "appConfig_getSoftVersion", nameValuePairs, new SoftUpdateDetailsParse(),
				handler, handlerWhat));
	}


	public static void getInitConfig(Context context, Handler handler, NetHandlerWhat msg) {
		PackageInfo pi = null;
		try {
			// If the package lookup throws NameNotFoundException, the exception is swallowed and
			// pi stays null.
			pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
		}
		// A missing PackageInfo falls back to versionCode 0, so vId is then sent as "0".
		int versionCode = pi != null?pi.versionCode : 0;
		
		HashMap<String, String> nameValuePairs = new HashMap<String, String>();
		nameValuePairs.put("m", "funcControll");
		nameValuePairs.put("d", "app");
		nameValuePairs.put("c", "appConfig");
		// cmsWhere carries the install channel id from BConstants.
		nameValuePairs.put("cmsWhere", BConstants.InstallChannelId);
		nameValuePairs.put("vId", String.valueOf(versionCode));
		// AppConfigParse is built with the Context, as SwitchConfigParse is below.
		NoNetCachePloy ploy = new NoNetCachePloy(context, "funcControll", nameValuePairs, new AppConfigParse(context), handler, msg);
		NetAccessor.exec(ploy);
	}


	public static void getSwitchConfig(Context context, Handler handler, NetHandlerWhat msg) {
		// null is passed in place of a parameter map, so this request adds no fields of its own.
		NoNetCachePloy ploy = new NoNetCachePloy(context, "appConfig_getSwitchConfig", null, new SwitchConfigParse(context), handler, msg);
		NetAccessor.exec(ploy);
	}

	/**
	 * 获取ｋ系列奖期开奖号码
	 * @param context
	 * @param handler
	 * @param handlerWhat
	 * @param lotyId
	 */
	public static void getK3AwardList(Context context, Handler handler,
			NetHandlerWhat handlerWhat, String lotyId){
		NetParamsHashMap nameValuePairs = new NetParamsHashMap();
		// The "method" value and the request key are both "getjk3AwardList".
		nameValuePairs.put("method", "getjk3AwardList");
		nameValuePairs.put("lotyId", lotyId);
		NetAccessor.exec(new NoNetCachePloy<>(context, "getjk3AwardList", nameValuePairs, new AwardListParse(),
				handler, handlerWhat));
	}




	/**
	 * 获取彩种及玩法信息
	 * @param context
	 * @param handler
	 * @param handlerWhat
	 * @param loty_name
	 */
	public static void getLotteryPlayState(Context context, Handler handler,
			NetHandlerWhat handlerWhat, String loty_name){

		NetParamsHashMap nameValuePairs = new NetParamsHashMap();
		nameValuePairs.put("method", "getLotyAndPlayInfo");
		nameValuePairs.put("loty_name", loty_name);
		NoNetCachePloy strategy = new NoNetCachePloy(context, "getLotyAndPlayInfo", 
				nameValuePairs, new AddBonusBeanParse(), handler, handlerWhat);	
		NetAccessor.exec(strategy);

	}

	public static void getNewLetterNum(Context context, Handler handler,
			NetHandlerWhat handlerWhat) {
		HashMap<String, String> nameValuePairs = new HashMap<String, String>();
		nameValuePairs.put("method", "appMessage");
		// op, platform and csm are fixed values; version and channel come from the shared
		// constants.
		nameValuePairs.put("op", "new_message_num");
		nameValuePairs.put("v_id", Constants.ClientVersion);
		nameValuePairs.put("platform", "1");
		nameValuePairs.put("csm", "app");
		nameValuePairs.put("channel", BConstants.InstallChannel);
		NoNetCachePloy strategy = new NoNetCachePloy(context, "appMessage", nameValuePairs, new NewLetterNumParse(), handler, handlerWhat);	
		NetAccessor.exec(strategy);	
	}
	
	//交叉营销开关
	public static void getCrossMarketing(Context context, NetHandlerWhat handlerWhat, Handler handler, String dataVer) {
		HashMap<String, String> nameValuePairs = new HashMap<String, String>();
		nameValuePairs.put("dataVer", dataVer);
		NoNetCachePloy strategy = new NoNetCachePloy(context, "appConfig_getCrossMarketing", nameValuePairs, new CrossMarketingConfigParse(), handler, handlerWhat);
		NetAccessor.exec(strategy);
	}
	
	/**
	 * 获取签到信息
	 * @param context
	 * @param handler
	 * @param handlerWhat
	 */
	public static void getSigninInfo(Context context, Handler handler, NetHandlerWhat handlerWhat){
		// An H5HashMap is created but held as a HashMap, which is the type passed to
		// wrapperCurrency2 and the ploy.
		HashMap<String, String> params = new H5HashMap();
		params.put("c","point");
		params.put("m","getUserInfo");
		params.put("lotterycard","1");
		// skey is added only when the stored user skey is non-empty; otherwise the request is sent
		// without it.
		if (!TextUtils.isEmpty(ShareUserLogin.getUserLoginInfo().getUSER_SKEY())) {
			params.put("skey", ShareUserLogin.getUserLoginInfo().getUSER_SKEY());
        }
		// wrapperCurrency2 runs after skey is set and before the ploy is built, so whatever it
		// puts in the map is part of the request.
		GunQiuUtils.wrapperCurrency2(context, params);
		NoNetCachePloy strategy = new NoNetCachePloy(context, "sign_in_info",
				params, new SignInInfoParse(), handler, handlerWhat);
		NetAccessor.exec(strategy);
	}
}
