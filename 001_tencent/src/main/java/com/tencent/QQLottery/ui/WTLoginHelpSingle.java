/*
 * Keeps one lazily built login helper for the whole process, configured once when first created,
 * and builds a fresh quick-login parameter object on each call.
 */
package com.tencent.QQLottery.ui;

import android.content.Context;

import oicq.wlogin_sdk.request.WtloginHelper;
import oicq.wlogin_sdk.request.WtloginHelper.QuickLoginParam;
import oicq.wlogin_sdk.tools.util;

public class WTLoginHelpSingle {
	private static WtloginHelper helpInstance = null;
	
	private WTLoginHelpSingle(){
		
	}
	
	public static WtloginHelper getHelpInstance(Context context){
		if (helpInstance == null) {
			helpInstance = new WtloginHelper(context);
			helpInstance.SetImgType(4);
			// The log switch is a static flag of the SDK, so setting it once on creation covers
			// every later use.
			util.LOGCAT_OUT = false;
			return helpInstance;
		}else {
			return helpInstance;
		}
	}
	
	public static QuickLoginParam getQuickLoginParam(){
		QuickLoginParam quickLoginParam = new QuickLoginParam();
		quickLoginParam.appid = 1600000311L;
		quickLoginParam.sigMap = 4800;
		return quickLoginParam;
		
	}

}
