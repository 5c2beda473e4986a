/*
 * Calls onResume on whichever fragment is the activity's currentFragment at run time, not when the
 * runnable was posted.
 */
package com.tencent.QQLottery.main.ui;

final class ResumeCurrentRunnable implements Runnable {

    final HomeFragmentActivity activity;

    ResumeCurrentRunnable(HomeFragmentActivity homeFragmentActivity) {
        this.activity = homeFragmentActivity;
    }

    @Override
    public final void run() {
        this.activity.currentFragment.onResume();
    }
}
