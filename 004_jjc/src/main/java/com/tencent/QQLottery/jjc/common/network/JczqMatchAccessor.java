/*
 * Starts two jczq requests in the same way: each fills a parameter map, wraps it in a
 * NoNetCachePloy with a method name, a parser, the handler and what, and passes it to
 * NetAccessor.exec. The match list sends no parameters and parses with JczqMatchListParse, while
 * the PeiDui request sends the caller's values and parses with JczqPeiDuiParse.
 */
package com.tencent.QQLottery.jjc.common.network;

import android.content.Context;
import android.os.Handler;

import com.tencent.QQLottery.jjc.common.parse.JczqMatchListParse;
import com.tencent.QQLottery.jjc.common.parse.JczqPeiDuiParse;
import com.tencent.cdk.base.NetAccessor;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.ploy.NoNetCachePloy;

import java.util.HashMap;

public class JczqMatchAccessor {

	public static void getJczqMatchList(final Context context, Handler handler,
			NetHandlerWhat what) {
		HashMap<String, String> params = new HashMap<String, String>();
		NoNetCachePloy ploy = new NoNetCachePloy(context, "js_method_jczq_hhgg_match", params, new JczqMatchListParse(), handler, what);
		NetAccessor.exec(ploy);
	}
	
	/**
	 * The arguments go out under different keys than their names suggest: accountid as code,
	 * multiple as beishu, amount as zhushu, pld as ids and cid as code_play, with play_name fixed.
	 */
	public static void getJczqPeiDui(
			final Context context,
			Handler handler,
			NetHandlerWhat what,
			String accountid,
			String pld,
			String multiple,
			String amount, 
			String cid){
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("method", "getJcPeiDui");
		param.put("code", accountid);
		param.put("beishu", multiple);
		param.put("zhushu", amount);
		param.put("ids", pld);
		param.put("play_name", "f_hhgg_d");
		param.put("code_play", cid);
		// Unlike the other requests in these accessors, this ploy gets an extra trailing argument,
		// 2.
		NoNetCachePloy ploy = new NoNetCachePloy(context, "getJcPeiDui", param, new JczqPeiDuiParse(), handler, what, 2);
		NetAccessor.exec(ploy);
	}
}
