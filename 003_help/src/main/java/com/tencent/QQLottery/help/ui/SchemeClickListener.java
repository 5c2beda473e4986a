/*
 * Click handler for function-area items: the clicked view's tag holds a scheme URL, which is
 * tracked and then opened through the page factory.
 */
package com.tencent.QQLottery.help.ui;

import android.text.TextUtils;
import android.view.View;

import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.stat.StatService;

final class SchemeClickListener implements View.OnClickListener {
	final LoginActivity activity;
	
	SchemeClickListener(LoginActivity loginActivity) {
		activity = loginActivity;
	}
	
	@Override
	public final void onClick(View v)
	{
		String url = (String)v.getTag();
		
		// A view with a null or empty tag does nothing.
		if (!TextUtils.isEmpty(url)) {
			StatService.trackCustomEvent(activity.context, "user_login","login_func_area");
			CPJCFactory.getInstance().JumpToScheme(activity.context, url);
		}
	}
}
