/*
 * Two user requests. One asks for the user's image URL with UserImgParse and an empty map. The
 * other sends a wx login authorization code with WxLoginEntityParse.
 */
package com.tencent.QQLottery.net.accessor;

import android.content.Context;
import android.os.Handler;

import com.tencent.QQLottery.net.parse.UserImgParse;
import com.tencent.QQLottery.net.parse.WxLoginEntityParse;
import com.tencent.cdk.base.NetAccessor;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.ploy.NoNetCachePloy;

import java.util.HashMap;

public class UserAccessor {


	public static void getUserImageURL(Context context, Handler handler,NetHandlerWhat netHandlerWhat, String email){		
		HashMap<String, String> nameValuePairs = new HashMap<String, String>();
		// The map is empty, so only the request key identifies this call.
		NoNetCachePloy strategy = new NoNetCachePloy(context, "user_getUserImage",
				nameValuePairs, new UserImgParse(), handler, netHandlerWhat);
		NetAccessor.exec(strategy);
	}
	
	public static void wxLogin(Context context, Handler handler,NetHandlerWhat netHandlerWhat, String code){
		// sp_name, state and appid are fixed values; only code comes from the caller.
		HashMap<String, String> nameValuePairs = new HashMap<String, String>();
		nameValuePairs.put("sp_name", "w-caipiao");	
		nameValuePairs.put("state", "STATE");
		nameValuePairs.put("appid", "YOUR_WX_APP_ID");
		nameValuePairs.put("code", code);
		// A full address is passed here in the place where the other requests pass a short request
		// key.
		NoNetCachePloy strategy = new NoNetCachePloy(context, "http://login.example/tws/appwxlogin/AppWxlogin",
				nameValuePairs, new WxLoginEntityParse(), handler, netHandlerWhat);
		NetAccessor.exec(strategy);
		
	}

}
