package com.tencent.QQLottery.kpc.k3.ui;

import android.view.View;

import com.tencent.QQLottery.kpc.R;
import com.tencent.QQLottery.view.SelfDefineDialog;

class K3BuyActivity$3 implements View.OnLongClickListener {
    final K3BuyActivity activity;
    final View itemView;

    K3BuyActivity$3(K3BuyActivity activity, View view) {
        this.activity = activity;
        this.itemView = view;
    }

    @Override
    public boolean onLongClick(View v) {
        SelfDefineDialog sdD = new SelfDefineDialog(this.activity.context);
        sdD.bindLayout(this.activity.context, new K3BuyActivity$3$1(this));
        sdD.setMessage(this.activity.getStringFromRes(R.string.if_delete_loty));
        sdD.setTitle(this.activity.getStringFromRes(R.string.delete_loty));
        return true;
    }
}
