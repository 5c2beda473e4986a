package com.tencent.QQLottery.main.ui;

import android.support.v4.app.Fragment;

/**
 * 恢复当前页面并暂停上一个页面
 */
final class HomeResumeRunnable implements Runnable{
	final Fragment current;
	final Fragment previous;
	HomeResumeRunnable(HomeFragmentActivity host){
		// Taken when the switch is posted, before the host makes the new page its previous one.
		this.current = host.currentFragment;
		this.previous = host.previousFragment;
	}
	@Override
	public void run() {
		// Resumes the new page before pausing the old one, so the switch happens in one step.
		current.onResume();
		previous.onPause();
	}
}
