/*
 * Requests the sfc match list with an empty parameter map: the method name, a SfcMatchListParse,
 * the handler and what go into a NoNetCachePloy, and NetAccessor.exec runs it.
 */
package com.tencent.QQLottery.jjc.common.network;

import android.content.Context;
import android.os.Handler;

import com.tencent.QQLottery.jjc.common.parse.SfcMatchListParse;
import com.tencent.cdk.base.NetAccessor;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.ploy.NoNetCachePloy;

import java.util.HashMap;

public class SfcMatchAccessor {

	public static void getSfcMatchList(final Context context, Handler handler,
			NetHandlerWhat what) {
		HashMap<String, String> params = new HashMap<String, String>();
		NoNetCachePloy ploy = new NoNetCachePloy(context, "js_method_sfc_match", params, new SfcMatchListParse(), handler, what);
		NetAccessor.exec(ploy);
	}
}
