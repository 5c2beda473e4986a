/*
 * Click handler that starts a QQ quick login through the activity's wtLoginHelper. It shows a
 * progress dialog and logs an analytics event first.
 */
package com.tencent.QQLottery.help.ui;

import android.view.View;

import com.tencent.QQLottery.help.R;
import com.tencent.QQLottery.util.Tools;
import com.tencent.cdk.Constants;
import com.tencent.pdk.plugin.utils.PluginUtils;
import com.tencent.stat.StatService;

final class QqFastLoginClickListener implements View.OnClickListener {

	final LoginActivity activity;
	
	QqFastLoginClickListener(LoginActivity loginActivity) {
		activity = loginActivity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.showProgressDialog(PluginUtils.getStringFromRes(activity.context, R.string.qq_login_fast));
		StatService.trackCustomEvent(activity.context, "user_login","login_qq_fast");
		// A non-zero return from quickLogin means the request failed to start, so the dialog is
		// hidden and a failure toast shown; otherwise the dialog stays up.
		if (activity.wtLoginHelper.quickLogin(activity.context, 1600000311L, 1L, Constants.ClientVersion, null ) != 0) {
			Tools.hideProgressDialog(activity.progressDialog);
			com.tencent.cdk.business.Tools.showToast(activity.context, "登录失败");
		}
	}
}
