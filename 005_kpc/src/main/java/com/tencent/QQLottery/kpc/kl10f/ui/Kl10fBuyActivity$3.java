package com.tencent.QQLottery.kpc.kl10f.ui;

import android.view.View;

import com.tencent.QQLottery.kpc.R;
import com.tencent.QQLottery.view.SelfDefineDialog;

class Kl10fBuyActivity$3 implements View.OnLongClickListener {
	final Kl10fBuyActivity activity;
	final View view;

	Kl10fBuyActivity$3(Kl10fBuyActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public boolean onLongClick(View v) {
		SelfDefineDialog dialog = new SelfDefineDialog(activity.context);
		SelfDefineDialog.ClickerListener cLis = new Kl10fBuyActivity$3$1(this);
		dialog.bindLayout(activity.context, cLis);
		dialog.setMessage(activity.getStringFromRes(R.string.is_del_item));
		dialog.setTitle(activity.getStringFromRes(R.string.buy_tip));
		// The long press is consumed, so the row's click does not fire too. Deletion happens only
		// in the dialog's confirm callback.
		return true;
	}
}
