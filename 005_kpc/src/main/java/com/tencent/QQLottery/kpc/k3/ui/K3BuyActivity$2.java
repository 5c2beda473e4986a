package com.tencent.QQLottery.kpc.k3.ui;

import android.widget.CompoundButton;

/**
 * Every change sets mCbClicked, including one made in code, so later period changes stop checking
 * the box.
 */
class K3BuyActivity$2 implements CompoundButton.OnCheckedChangeListener {
    final K3BuyActivity activity;

    K3BuyActivity$2(K3BuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.activity.mCbClicked = true;
    }
}
