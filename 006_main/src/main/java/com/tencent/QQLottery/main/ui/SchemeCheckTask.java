/*
 * Posted 100 ms after the home activity's onCreate to handle a scheme in the launch intent; the
 * returned result is ignored.
 */
package com.tencent.QQLottery.main.ui;

final class SchemeCheckTask implements Runnable {
    SchemeCheckTask(HomeFragmentActivity homeFragmentActivity) {
        this.activity = homeFragmentActivity;
    }

    final HomeFragmentActivity activity;


    @Override
    public final void run() {
        HomeFragmentActivity.checkSchemeExtra(this.activity);
    }
}
