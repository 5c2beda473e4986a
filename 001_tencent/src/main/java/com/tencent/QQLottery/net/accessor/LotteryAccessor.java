/*
 * Two requests for the draw-number list that differ only in request key. Both send method
 * "getLotyList" and parse with LotyDarwNumParse. The first uses the key "getLotyList", the widget
 * variant "appWidget_getLotyList".
 */
package com.tencent.QQLottery.net.accessor;

import android.content.Context;
import android.os.Handler;

import com.tencent.QQLottery.net.parse.LotyDarwNumParse;
import com.tencent.cdk.base.NetAccessor;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.ploy.NoNetCachePloy;

import java.util.HashMap;

public class LotteryAccessor {


	/**
	 * 获取开奖号码列表信息
	 * 
	 * @param context
	 * @param handler
	 * @param handlerWhat
	 */
	public static void getLotyDarwNumList(Context context, Handler handler,
			NetHandlerWhat handlerWhat) {
		HashMap<String, String> nameValuePairs = new HashMap<String, String>();
		nameValuePairs.put("method", "getLotyList");
		NoNetCachePloy strategy = new NoNetCachePloy(context, "getLotyList",
				 nameValuePairs, new LotyDarwNumParse(), handler,
				handlerWhat);
		NetAccessor.exec(strategy);
	}

	public static void getAppWidgetLotyList(Context context, Handler handler,
			NetHandlerWhat handlerWhat) {
	


		HashMap<String, String> nameValuePairs = new HashMap<String, String>();
		nameValuePairs.put("method", "getLotyList");
		// Only this key differs from getLotyDarwNumList. The map content is the same, so a
		// parameter change has to be made in both methods.
		NoNetCachePloy strategy = new NoNetCachePloy(context, "appWidget_getLotyList",
				 nameValuePairs, new LotyDarwNumParse(), handler,
				handlerWhat);
		NetAccessor.exec(strategy);
	}




}
