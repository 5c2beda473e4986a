/*
 * Requests the zqdc match list with an empty parameter map: the method name, a ZqdcMatchListParse,
 * the handler and what go into a NoNetCachePloy, and NetAccessor.exec runs it.
 */
package com.tencent.QQLottery.jjc.common.network;

import android.content.Context;
import android.os.Handler;

import com.tencent.QQLottery.jjc.common.parse.ZqdcMatchListParse;
import com.tencent.cdk.base.NetAccessor;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.ploy.NoNetCachePloy;

import java.util.HashMap;

public class ZqdcMatchAccessor {

	public static void getZqdcMatchList(final Context context, Handler handler,
			NetHandlerWhat what) {
		HashMap<String, String> params = new HashMap<String, String>();
		NoNetCachePloy ploy = new NoNetCachePloy(context, "js_method_bd_match", params, new ZqdcMatchListParse(), handler, what);
		NetAccessor.exec(ploy);
	}
}
