/*
 * Turns login SDK callbacks into calls on an ILoginCallBack. A nonzero retcode becomes LoginFail
 * and zero becomes LoginSuccess with the user's uin and signature info. An exception is also
 * reported as a failure. With no callback set, every event is dropped.
 */
package com.tencent.QQLottery.ui;

import android.content.Context;

import com.tencent.QQLottery.interfaces.ILoginCallBack;

import oicq.wlogin_sdk.request.WUserSigInfo;
import oicq.wlogin_sdk.request.WtloginHelper;
import oicq.wlogin_sdk.request.WtloginListener;
import oicq.wlogin_sdk.tools.ErrMsg;

public class MyWxLoginListener extends WtloginListener {
	private Context context;
	ILoginCallBack loginCallBack;
	public MyWxLoginListener(Context context) {
		this.context = context;
	}
	
	/**
	 * May be replaced at any time; null turns off reporting.
	 */
	public void setLoginCallBack(ILoginCallBack callback){
		loginCallBack = callback;
	}

	/**
	 * Exceptions are reported to the callback as a login failure.
	 */
	@Override
	public void OnException(ErrMsg errMsg, int cmd, WUserSigInfo userSigInfo) {
		if(loginCallBack != null){
			// The account is empty and cmd goes in the code argument.
			loginCallBack.LoginFail("", cmd, errMsg);
		}
	}
	
	@Override
	  public void onQuickLogin(String appid, WtloginHelper.QuickLoginParam param, int retcode, ErrMsg errMsg) {
	    if (retcode != 0) {
	      if(loginCallBack != null){
	    	  loginCallBack.LoginFail(appid, retcode, errMsg);
	      }
	    }
	    else {
	    	// A success with a null param reports nothing.
	    	if(loginCallBack != null && param != null){
		    	  WUserSigInfo userSigInfo = param.userSigInfo;
		    	  loginCallBack.LoginSuccess(userSigInfo.uin, userSigInfo);
		    }
	    }
	  }

	
	@Override
	public void OnGetStWithoutPasswd(String userAccount, long srcAppId, long dstAppId,
			int sigMap, long subDstAppId, WUserSigInfo usersiginfo, int retcode,
			ErrMsg errMsg) {
		if (retcode != 0) {
		      if(loginCallBack != null){
		    	  loginCallBack.LoginFail(userAccount, retcode, errMsg);
		      }
		} else {
			// A success with null usersiginfo reports nothing.
			if(loginCallBack != null && usersiginfo != null){
		    	  loginCallBack.LoginSuccess(usersiginfo.uin, usersiginfo);
		      }
		}
	}
}
