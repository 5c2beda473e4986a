/*
 * Sends wallet requests that refresh the account, confirm that a recharge has arrived, and fetch
 * payment info for a recharge. Each builds a parameter map and runs it through NoNetCachePloy and
 * NetAccessor.exec, with a response parser and the caller's Handler. User identity is read from
 * ShareUserLogin at call time.
 */
package com.tencent.QQLottery.business.network;

import android.content.Context;
import android.os.Handler;

import com.tencent.QQLottery.business.parse.ChargeRefreshParse;
import com.tencent.QQLottery.business.parse.RechargeParse;
import com.tencent.QQLottery.business.parse.RechargePatyParse;
import com.tencent.cdk.Constants;
import com.tencent.cdk.base.NetAccessor;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.BConstants;
import com.tencent.cdk.model.ShareUserLogin;
import com.tencent.cdk.ploy.NoNetCachePloy;

import java.util.HashMap;

/***
 * 主要管控 钱包相关协议
 */

public class UserAccessor {

	public static void toRefreshAccount(Context context, Handler handler, String json) {

		HashMap<String, String> params = new HashMap<String, String>();

		// The json argument goes in the same slot that other calls use for the request key or URL,
		// and the parameter map stays empty.
		NoNetCachePloy noNet = new NoNetCachePloy(context, json, params, new ChargeRefreshParse(), handler, new NetHandlerWhat());
		NetAccessor.exec(noNet);
	}

	/*
	 * 
	 * 确认是否已经充值到账
	 * */
	public static void rechargeParty(Context context, Handler handler, NetHandlerWhat netHandle,String keyName,String payNo) {

		HashMap<String, String> params = new HashMap<String, String>();
		// Confirmation is keyed by the pay number and the current user id; the caller chooses the
		// request name in keyName.
		params.put("payNo", payNo);
		params.put("uid", ShareUserLogin.getUserLoginInfo().getUSER_ID());

		NoNetCachePloy noNet = new NoNetCachePloy(context, keyName, params, new RechargePatyParse(), handler, netHandle, 2);
		NetAccessor.exec(noNet);
	}

	public static void getPrepayId(Context context, Handler handler, NetHandlerWhat netHandle,String money,String payway) {

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("uid", ShareUserLogin.getUserLoginInfo().getUSER_ID());
		params.put("payfee", money);
		params.put("paychannel", payway);
		// login_type "5" is added only when payway is "15" and the user logged in through WeChat;
		// every other combination omits it.
		if ("15".equals(payway)) {
			if (ShareUserLogin.getUserLoginInfo().getWxUserFlag()) {
				params.put("login_type", "5");
			} 
		}

		params.put("lskey", new String(ShareUserLogin.getUserLoginInfo().getUSER_LSKEY()));
		params.put("uin", ShareUserLogin.getUserLoginInfo().getUSER_UIN());
		params.put("csmwhere", BConstants.InstallChannelId);
		params.put("process_type", "4");
		params.put("v_id", Constants.ClientVersion);
		params.put("channel", BConstants.InstallChannel);
		NoNetCachePloy noNet = new NoNetCachePloy(context, "https://lottery.example/tws/recharge/GetPayInfo", params, new RechargeParse(), handler, netHandle);
		NetAccessor.exec(noNet);
	}
}
