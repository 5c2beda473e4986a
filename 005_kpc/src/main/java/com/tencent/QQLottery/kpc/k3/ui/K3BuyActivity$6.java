package com.tencent.QQLottery.kpc.k3.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class K3BuyActivity$6 extends Handler {
    final K3BuyActivity activity;

    K3BuyActivity$6(K3BuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Message 1 carries the multiple and 2 the period count, as bound in initView. The stop
        // option is hidden for one period or less. It is checked when shown, unless mCbClicked is
        // set. Other messages return without updating the totals.
        switch (msg.what) {
            case 1:
                this.activity.multiValue = Integer.valueOf(msg.obj.toString()).intValue();
                break;
            case 2:
                this.activity.chaseValue = Integer.valueOf(msg.obj.toString()).intValue();
                if (this.activity.chaseValue <= 1) {
                    this.activity.mllChaseStop.setVisibility(View.GONE);
                    break;
                }
                this.activity.mllChaseStop.setVisibility(View.VISIBLE);
                if (this.activity.mCbClicked == false) {
                    this.activity.mCbTrackStop.setChecked(true);
                    break;
                }
                break;
            default:
                return;
        }
        this.activity.updateTotals();
    }
}
