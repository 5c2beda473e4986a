/*
 * Receives the outcome of a login for an account: its signature info on success, or a status and
 * error on failure.
 */
package com.tencent.QQLottery.interfaces;

import oicq.wlogin_sdk.request.WUserSigInfo;
import oicq.wlogin_sdk.tools.ErrMsg;

public interface ILoginCallBack {

	void LoginSuccess(String account, WUserSigInfo userSigInfo);

	void LoginFail(String account, int status, ErrMsg errMsg);
}
