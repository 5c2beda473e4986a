package com.tencent.QQLottery.kpc.k3.ui;

import android.view.View;

/**
 * Tapping the label toggles the stop-chase box and sets mCbClicked.
 */
class K3BuyActivity$1 implements View.OnClickListener {
    final K3BuyActivity activity;

    K3BuyActivity$1(K3BuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.mCbTrackStop.setChecked(!this.activity.mCbTrackStop.isChecked());
        this.activity.mCbClicked = true;
    }
}
