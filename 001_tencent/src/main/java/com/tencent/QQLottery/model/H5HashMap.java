/*
 * Builds the parameter map for H5 requests. The superclass constructor adds its parameters first,
 * then uin and skey come from the current login and are added only when non-empty.
 */
package com.tencent.QQLottery.model;

import android.text.TextUtils;

import com.tencent.cdk.model.ShareUserLogin;
import com.tencent.cdk.model.UserLoginInfo;

/**
 * H5 接口的参数表: NetParamsHashMap 的客户端参数, 登录后再加上 uin 与 skey
 */
@SuppressWarnings("serial")
public class H5HashMap extends NetParamsHashMap {

	public H5HashMap() {
		super();
		UserLoginInfo info = ShareUserLogin.getUserLoginInfo();
		if (!TextUtils.isEmpty(info.getUSER_UIN())) {
			put("uin", info.getUSER_UIN());
		}
		if (!TextUtils.isEmpty(info.getUSER_SKEY())) {
			put("skey", info.getUSER_SKEY());
		}
	}
}
