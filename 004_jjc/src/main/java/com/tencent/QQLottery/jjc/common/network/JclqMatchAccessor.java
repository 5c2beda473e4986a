/*
 * Requests the jclq match list by putting an empty parameter map, the method name and a
 * JclqMatchListParse into a NoNetCachePloy together with the caller's handler and what, then
 * passing that ploy to NetAccessor.exec.
 */
package com.tencent.QQLottery.jjc.common.network;

import android.content.Context;
import android.os.Handler;

import com.tencent.QQLottery.jjc.common.parse.JclqMatchListParse;
import com.tencent.cdk.base.NetAccessor;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.ploy.NoNetCachePloy;

import java.util.HashMap;

public class JclqMatchAccessor {

	public static void getJclqMatchList(
			final Context context,
			Handler handler,
			NetHandlerWhat what){
		HashMap<String, String> params = new HashMap<String, String>();
		NoNetCachePloy ploy = new NoNetCachePloy(context, "js_method_jclq_hhgg_match", params, new JclqMatchListParse(), handler, what);
		NetAccessor.exec(ploy);
	}
}
