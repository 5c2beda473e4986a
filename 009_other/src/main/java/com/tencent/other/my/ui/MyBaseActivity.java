/*
 * Base for the "my" pages that owns auto login. In onCreate it asks the subclass for its request
 * code, creates an AppLogin and registers a listener. On login success the listener calls the
 * subclass's reStartNet. On success or failure it hides llLoading if it is showing.
 */
package com.tencent.other.my.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.QQLottery.ui.base.BaseActivity;
import com.tencent.QQLottery.util.AppLogin;

public abstract class MyBaseActivity extends BaseActivity {

	//----------我的相关-----------------
	protected ViewGroup viewGroup;
	/**
	 * Set by the subclass in setMyRequestCode, which onCreate calls before AppLogin is created.
	 */
	public int myRequestCode;
	/**
	 * 自动登陆的
	 */
	public AppLogin appAutoLogin;
	/**
	 * Assigned by subclasses after onCreate, so the listener checks it for null.
	 */
	public LinearLayout llLoading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyRequestCode();
		appAutoLogin = new AppLogin(context, false);
		appAutoLogin.SetloginListener(loginListener);
	}

	

	protected abstract void setMyRequestCode();

	protected void loginSuc(int fromCode) {
	};

	protected abstract void reStartNet();

	private AppLogin.LoginListener loginListener = new AppLogin.LoginListener() {

		@Override
		public void loginStart() {
		}

		@Override
		public void loginSucc(int fromCode) {
			// Reloads through the subclass, then runs the failure handler, which hides llLoading
			// if it is visible.
			reStartNet();
			loginFail(fromCode);
		}

		@Override
		public void loginFail(int fromCode) {
			// 这边统一处理失败
			if (llLoading != null && llLoading.getVisibility() == View.VISIBLE) {
				llLoading.setVisibility(View.GONE);
			
			}
		}
	};
}
