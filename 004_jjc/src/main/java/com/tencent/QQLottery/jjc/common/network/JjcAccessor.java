/*
 * Requests lottery and play information by sending the accountid argument under the key
 * lotteryName. The reply is parsed by the AddBonusBeanParse from the net.parse package, cast to
 * JsonParse, and the NoNetCachePloy holding both is run by NetAccessor.exec.
 */
package com.tencent.QQLottery.jjc.common.network;

import android.content.Context;
import android.os.Handler;

import com.tencent.QQLottery.net.parse.AddBonusBeanParse;
import com.tencent.cdk.base.JsonParse;
import com.tencent.cdk.base.NetAccessor;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.ploy.NoNetCachePloy;

import java.util.HashMap;

public class JjcAccessor {

	public static void getLotteryCategory(
			final Context context,
			Handler handler,
			NetHandlerWhat what,
			String accountid){
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("lotteryName", accountid);
		NoNetCachePloy ploy = new NoNetCachePloy(context, "lotInfo_getLotyAndPlayInfo", params, (JsonParse) new AddBonusBeanParse(), handler, what);
		NetAccessor.exec(ploy);
	}
}
