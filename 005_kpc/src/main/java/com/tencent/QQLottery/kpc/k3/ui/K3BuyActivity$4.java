package com.tencent.QQLottery.kpc.k3.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.tencent.QQLottery.kpc.common.util.KpBuyBaseUtil;
import com.tencent.QQLottery.util.AppData;

class K3BuyActivity$4 implements View.OnClickListener {
    final K3BuyActivity activity;
    final View itemView;

    K3BuyActivity$4(K3BuyActivity activity, View view) {
        this.activity = activity;
        this.itemView = view;
    }

    @Override
    public void onClick(View v) {
        // Finds this row's index from the top, or -1 if it is gone. When the list is in sync, the
        // top row is the last schema. The choose page opens at that index.
        int i = -1;
        for (int i2 = 0; i2 < this.activity.llBuyList.getChildCount(); i2++) {
            if (this.itemView == ((LinearLayout) this.activity.llBuyList.getChildAt(i2))) {
                i = i2;
                break;
            }
        }
        KpBuyBaseUtil.forwardChoosePageWithIndex(this.activity.context, "K3Buy_K3Choose", "k3", AppData.K3_SPECIES, i, AppData.K3_SCHEMALIST);
    }
}
