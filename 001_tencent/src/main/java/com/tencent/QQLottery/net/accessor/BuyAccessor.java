/*
 * Static helpers for joint-buy (hemai) and betting requests. Each one packs its arguments into a
 * fresh HashMap and picks a parser: HeimaiListParse for the hall list and BettingResponseParse for
 * the betting calls. It wraps the map, parser and the caller's Handler and NetHandlerWhat in a
 * NoNetCachePloy and passes it to NetAccessor.exec. No state is kept between calls.
 */
package com.tencent.QQLottery.net.accessor;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.tencent.QQLottery.net.parse.BettingResponseParse;
import com.tencent.QQLottery.net.parse.HeimaiListParse;
import com.tencent.cdk.base.NetAccessor;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.model.ShareUserLogin;
import com.tencent.cdk.ploy.NoNetCachePloy;

import java.util.HashMap;

public class BuyAccessor {

	
	
	/**
	 * 获取合买大厅列表
	 * @param lotteryName 彩种名称
	 * @param pageIndex 页索引
	 * @param pageSize 每页大小
	 * @param orderField 排序字段
	 * @param orderType 排序方式
	 * @param context
	 * @param handler
	 * @param handlerWhat 消息标识
	 */
	public static void getHemaiList(Context context ,Handler handler,NetHandlerWhat handlerWhat,
			String lotteryName,String pageIndex,String pageSize,String orderField,String orderType){
		
		HashMap<String, String> nameValuePairs = new HashMap<String, String>();
		nameValuePairs.put("lotteryName", lotteryName);
		nameValuePairs.put("pageIndex", pageIndex);
		nameValuePairs.put("pageSize", pageSize);
		nameValuePairs.put("orderField", orderField);
		nameValuePairs.put("orderType", orderType);
		// Only page "1" with orderType "mndsc" (case ignored) uses the "hemai_center_cache" key.
		// For example, pageIndex "1" with orderType "MNDSC" takes this branch, while pageIndex "2"
		// or any other order type goes to "hemai_center". The map sent is the same in both
		// branches.
		if("1".equalsIgnoreCase(pageIndex)&&"mndsc".equalsIgnoreCase(orderType)){
			NoNetCachePloy strategy = new NoNetCachePloy(context, "hemai_center_cache", nameValuePairs, new HeimaiListParse(), handler, handlerWhat);	
			NetAccessor.exec(strategy);
		}else{
			NoNetCachePloy strategy = new NoNetCachePloy(context, "hemai_center", nameValuePairs, new HeimaiListParse(), handler, handlerWhat);	
			NetAccessor.exec(strategy);
		}
		
	}
	
	
	public static void baseBetting(Context context ,Handler handler,NetHandlerWhat handlerWhat,
			HashMap<String,String> params){
		
		// The request key is read from the caller's own "method" entry, so params must contain it,
		// and the whole map is sent including that entry. A null params throws
		// NullPointerException here. Like the other betting calls, it passes the extra argument 2.
		NoNetCachePloy strategy = new NoNetCachePloy(context, params.get("method"), params, new BettingResponseParse(), handler, handlerWhat,2);	
		NetAccessor.exec(strategy);
	}
	
	public static void getBettingContent(Context context ,Handler handler,
			NetHandlerWhat handlerWhat,String payNo){
		
		
		// Routing fields d, c and m go in their own map, kept apart from the business fields. Both
		// maps are then given to the NoNetCachePloy overload that takes two maps.
		HashMap<String, String> params = new HashMap<String, String>();
		
		params.put("d", "app");
		params.put("c", "nopay");
		params.put("m", "queryProjectByPayNo");
		
		
		HashMap<String, String> nameValuePairs = new HashMap<String, String>();
		nameValuePairs.put("pay_no", payNo);
		// The uid is read from ShareUserLogin at call time, not passed in by the caller.
		nameValuePairs.put("uid", ShareUserLogin.getUserLoginInfo().getUSER_ID());
		
		
		NoNetCachePloy strategy = new NoNetCachePloy(context, "queryProjectByPayNo", 
				params,nameValuePairs, new BettingResponseParse(), handler, handlerWhat,2);	
		NetAccessor.exec(strategy);
	}

	/**
	 * 参与合买
	 * @param context
	 * @param handler
	 * @param handlerWhat
	 * @param lotteryName
	 * @param playName
	 * @param projectId
	 * @param buyNum
	 * @param uqKey
	 * @param payChannel
	 */
	public static void joinHemai(Context context ,Handler handler,
			NetHandlerWhat handlerWhat, String lotteryName,
			String playName, String projectId,String buyNum,String uqKey,String payChannel){
		
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("lotteryName", lotteryName);
		params.put("playName", playName);		
		params.put("projectId", projectId);
		params.put("buyNum", buyNum);
		params.put("uqKey", uqKey);
		// effective and payChannel are added together, and only when a pay channel is given. A
		// null or empty payChannel sends neither.
		if(!TextUtils.isEmpty(payChannel)){
			params.put("effective", "1");
			params.put("payChannel", payChannel);
		}
		NoNetCachePloy strategy = new NoNetCachePloy(context, "order_join", params, new BettingResponseParse(), handler, handlerWhat,2);	
		NetAccessor.exec(strategy);
	}
	
}
