/*
 * Base activity that creates an AppLogin helper for automatic login and attaches one shared
 * listener. Subclasses supply their request code and a way to resend their network request. After
 * a successful login the listener resends the request, calls the loginSuc hook, then runs the
 * failure path, which hides the loading layout if it is visible.
 */
package com.tencent.QQLottery.business.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.QQLottery.ui.base.BaseActivity;
import com.tencent.QQLottery.util.AppLogin;

/**
 * 网络请求在此类进行自动登录
 * 
 */
public abstract class MyBaseActivity extends BaseActivity {

	/** 统一的requestCode ,每个界面设置的不一样 */
	protected int myRequestCode;

	/** 动态加载此类布局 */
	protected ViewGroup viewGroup;

	/** 登录相关业务 */
	protected AppLogin appAutoLogin;

	/** 设置本界面的 requestCode */
	protected abstract void setMyRequestCode();

	/** 重新发起网络请求 */
	protected abstract void reStartNet();

	/**
	 * 预留登录成功后处理的方法
	 * 
	 * @param cacode
	 */
	protected void loginSuc(int cacode) {
	}

	/** 自动登录回调：成功后重新请求，结束后隐藏加载框 */
	private AppLogin.LoginListener loginListener = new AppLogin.LoginListener() {
		@Override
		public void loginSucc(int cacode) {
			// reStartNet runs before loginSuc, so the hook sees the request already resent.
			reStartNet();
			loginSuc(cacode);
			// Calling loginFail here reuses its hiding step, so the loading layout is also hidden
			// after success.
			loginFail(cacode);
		}

		@Override
		public void loginFail(int cacode) {
			// llLoading is not assigned in this class. If a subclass leaves it null, the check
			// skips hiding.
			if (llLoading != null && llLoading.getVisibility() == View.VISIBLE) {
				llLoading.setVisibility(View.GONE);
			}

		}

		@Override
		public void loginStart() {

		}
	};
	protected LinearLayout llLoading;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs right after super.onCreate, so myRequestCode is set before the login helper is
		// created.
		setMyRequestCode();
		appAutoLogin = new AppLogin(context, false);
		appAutoLogin.SetloginListener(loginListener);
	}
}
