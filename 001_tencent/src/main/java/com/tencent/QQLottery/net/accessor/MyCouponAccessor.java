/*
 * Builds one coupon-list request for the current user, filtered by lottery type and status, and
 * sends it with MyCouponParse.
 */
package com.tencent.QQLottery.net.accessor;

import android.content.Context;
import android.os.Handler;

import com.tencent.QQLottery.net.parse.MyCouponParse;
import com.tencent.QQLottery.util.Utils;
import com.tencent.cdk.base.NetAccessor;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.model.ShareUserLogin;
import com.tencent.cdk.ploy.NoNetCachePloy;

import java.util.HashMap;

public class MyCouponAccessor {


	public static void getCoupon(Context context, Handler handler,
			NetHandlerWhat handlerWhat, String lotyType, String status, String pageNum) {

		HashMap<String, String> nameValuePairs = new HashMap<String, String>();
		nameValuePairs.put("method", "getCouponInfo");
		nameValuePairs.put("status", status);
		nameValuePairs.put("lotyType", lotyType);
		// The uid comes from ShareUserLogin when the call is made.
		nameValuePairs.put("uid", ShareUserLogin.getUserLoginInfo().getUSER_ID());
		// A non-negative integer pageNum is sent as is. Anything else, such as "-1" or "abc",
		// sends allTag "1" and no pageNum. checkIsInteger runs first, so parseInt only sees
		// strings that passed that check.
		if(Utils.checkIsInteger(pageNum)&&Integer.parseInt(pageNum)>=0){
			nameValuePairs.put("pageNum", pageNum);
		}else{			
			nameValuePairs.put("allTag", "1");
		}
	
		NoNetCachePloy strategy = new NoNetCachePloy(context, "getCouponInfo", 
				nameValuePairs, new MyCouponParse(), handler, handlerWhat);	
		NetAccessor.exec(strategy);
	}

}
