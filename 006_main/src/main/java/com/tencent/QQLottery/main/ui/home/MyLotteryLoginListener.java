/*
 * Passes AppLogin results back to MyLotteryFragment by request code: 998 (auto-login) reloads
 * account data and 999 (QQ login) opens the daibi page. Other codes and failures do nothing.
 */
package com.tencent.QQLottery.main.ui.home;

import com.tencent.QQLottery.util.AppLogin;

final class MyLotteryLoginListener implements AppLogin.LoginListener
{
	
	MyLotteryLoginListener(final MyLotteryFragment parent) {
		this.fragment = parent;
	}

	final MyLotteryFragment fragment;
	
	@Override
	public void loginStart() 
	{
	}

	@Override
	public void loginSucc(int requestCode) 
	{
		if (requestCode == 998) {//自动登录请求码
			fragment.refreshUserInfo();
		}else if(requestCode == 999) {//qq登录请求码
			fragment.jumpToDaibi();
		}
	}

	@Override
	public void loginFail(int requestCode) 
	{
		
	}
}
