/*
 * Subclass of WtloginHelper that only passes the context to its constructor.
 */
package com.tencent.QQLottery.ui;

import android.content.Context;

import oicq.wlogin_sdk.request.WtloginHelper;

public class LoginHelper extends WtloginHelper {
	public LoginHelper(Context context) {
		super(context);
	}
}
