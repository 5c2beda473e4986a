/*
 * Handles the result of the first gold-bean request. If the result is marked visible, the flow
 * stops. Otherwise it sends a second "signAction_jinDou" request carrying a token derived from the
 * logged-in UIN, with JinDouSignHelper.successHandler as its result handler.
 */
package com.tencent.QQLottery.main.e;

import android.os.Message;

import com.tencent.QQLottery.main.card.CardVisibleData;
import com.tencent.QQLottery.main.parser.JinDouQualificationParser;
import com.tencent.QQLottery.model.H5HashMap;
import com.tencent.QQLottery.util.Tools;
import com.tencent.cdk.base.NetAccessor;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.model.ShareUserLogin;
import com.tencent.cdk.ploy.NoNetCachePloy;

/**
 * 也没有签到过，再次请求一次的Handler对象
 * 
 */
final class SignFailureHandler extends NetHandler {

	final JinDouSignHelper owner;
	
	SignFailureHandler(JinDouSignHelper owner) {
		this.owner = owner;
	}
	
	@Override
	protected final void handleResultOfNetSucc(Message msg) {
		try {
			// A visible result ends the flow, so the second request is sent only when visible is
			// false.
			if(((CardVisibleData)msg.obj).visible == true) {
				return;
			}
			/*执行第二次的签到相关的请求 */
			final H5HashMap queryMap = new H5HashMap();
			// The token comes from Tools.getTime33 applied to the UIN of the current login.
			queryMap.put("u_tk", Tools.getTime33(ShareUserLogin.getUserLoginInfo().getUSER_UIN()));
			NetAccessor.exec(new NoNetCachePloy(owner.context, "signAction_jinDou", queryMap, new JinDouQualificationParser(),
					owner.successHandler, new NetHandlerWhat()));
		} catch (Exception e) {
			// Any failure, such as a null or wrongly typed msg.obj or a missing login, is printed
			// and drops the second request.
			e.printStackTrace();
		}
	}

}
