/*
 * Two request builders for fast-draw lotteries, one for issue info and one for miss values. Each
 * builds a fresh parameter map, pairs it with FastLotyPeroidInfoParse or FastLotyMissValueParse,
 * and runs it as a NoNetCachePloy through NetAccessor.exec.
 */
package com.tencent.QQLottery.net.accessor;

import android.content.Context;
import android.os.Handler;

import com.tencent.QQLottery.model.NetParamsHashMap;
import com.tencent.QQLottery.net.parse.FastLotyMissValueParse;
import com.tencent.QQLottery.net.parse.FastLotyPeroidInfoParse;
import com.tencent.cdk.base.NetAccessor;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.ploy.NoNetCachePloy;

import java.util.HashMap;

public class DigitPeroidAccessor {


	/**
	 * 获取奖期数字彩奖期信息
	 * @param context
	 * @param handler
	 * @param handlerWhat
	 * @param loty_name
	 */
	public static void getKpPeroid(Context context, Handler handler, NetHandlerWhat handlerWhat,
			String loty_name){

		NetParamsHashMap nameValuePairs = new NetParamsHashMap();
		// The "method" entry in the map repeats the request key passed to NoNetCachePloy below.
		nameValuePairs.put("method", "getKpLotyInfo");
		nameValuePairs.put("loty_name", loty_name);
		NoNetCachePloy strategy = new NoNetCachePloy(context, "getKpLotyInfo", nameValuePairs, new FastLotyPeroidInfoParse(), handler, handlerWhat);
		NetAccessor.exec(strategy);

	}
	public static void getLotteryMissValue(Context context, Handler handler, NetHandlerWhat handlerWhat,
			String lotteryName){

		HashMap<String, String> nameValuePairs = new HashMap<String, String>();
		// The name is lower-cased before sending, so "ABC" and "abc" produce the same request. A
		// null lotteryName throws NullPointerException here.
		nameValuePairs.put("lotteryName", lotteryName.toLowerCase());
		NoNetCachePloy strategy = new NoNetCachePloy(context, "issue_yiLou_kpc", nameValuePairs, new FastLotyMissValueParse(), handler, handlerWhat);	
		NetAccessor.exec(strategy);
	}
}
