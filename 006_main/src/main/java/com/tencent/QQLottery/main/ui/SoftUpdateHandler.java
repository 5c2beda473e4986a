/*
 * Routes the result of a soft-update check: a success passes the SoftUpdateDetails in msg.obj to
 * HomeFragmentActivity.handleSoftUpdate, while a network error and having no network both fall
 * back to showing the startup popups.
 */
package com.tencent.QQLottery.main.ui;

import android.content.Context;
import android.os.Message;

import com.tencent.QQLottery.main.e.DialogHelper;
import com.tencent.QQLottery.model.SoftUpdateDetails;
import com.tencent.cdk.base.NetHandler;

/**
 * 软件更新检查结果的Handler
 */
final class SoftUpdateHandler extends NetHandler {
	/**
	 * Activity whose context is used for the popups and which is handed to handleSoftUpdate.
	 */
	final HomeFragmentActivity host;
	SoftUpdateHandler(HomeFragmentActivity host, Context context) {
		super(context);
		this.host = host;
	}

	@Override
	protected void handleResultOfNetSucc(Message msg) {
		HomeFragmentActivity.handleSoftUpdate(host,(SoftUpdateDetails) msg.obj);
	}
	
	@Override
	protected void handleResultOfNetError() {
		DialogHelper.showStartupPopups(host.context);
	}

	@Override
	protected void handleResultOfNoNet() {
		DialogHelper.showStartupPopups(host.context);
	}

}
