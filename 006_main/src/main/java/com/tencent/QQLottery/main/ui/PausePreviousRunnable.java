/*
 * Calls onPause on the fragment that was previous when this runnable was built, not on the
 * activity's later previousFragment.
 */
package com.tencent.QQLottery.main.ui;

import android.support.v4.app.Fragment;

final class PausePreviousRunnable implements Runnable {

    final Fragment previous;

    PausePreviousRunnable(HomeFragmentActivity homeFragmentActivity) {
        this.previous = homeFragmentActivity.previousFragment;
    }

    @Override
    public final void run() {
        this.previous.onPause();
    }
}
