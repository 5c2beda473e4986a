package com.tencent.QQLottery.main.ui;

final class PausePreviousRunnable implements Runnable {

    final HomeFragmentActivity activity;

    PausePreviousRunnable(HomeFragmentActivity homeFragmentActivity) {
        this.activity = homeFragmentActivity;
    }

    @Override
    public final void run() {
        this.activity.previousFragment.onPause();
    }
}
