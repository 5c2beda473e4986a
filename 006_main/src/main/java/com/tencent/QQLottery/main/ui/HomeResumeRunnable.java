package com.tencent.QQLottery.main.ui;

/**
 * 恢复当前页面并暂停上一个页面
 */
final class HomeResumeRunnable implements Runnable{
	final HomeFragmentActivity host;
	HomeResumeRunnable(HomeFragmentActivity host){
		// The handler only runs its page switch after both page fields hold pages.
		this.host  = host;
	}
	@Override
	public void run() {
		// Resumes the new page before pausing the old one, so the switch happens in one step.
		host.currentFragment.onResume();
		host.previousFragment.onPause();
	}
}
