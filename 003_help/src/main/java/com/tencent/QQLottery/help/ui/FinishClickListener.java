/*
 * Click handler that closes the login activity it was built with, whatever view was clicked.
 */
package com.tencent.QQLottery.help.ui;

import android.view.View;

final class FinishClickListener implements View.OnClickListener
{
	final LoginActivity activity;
	FinishClickListener(LoginActivity loginActivity) {
		activity = loginActivity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
