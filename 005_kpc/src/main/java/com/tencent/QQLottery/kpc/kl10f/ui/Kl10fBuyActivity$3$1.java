package com.tencent.QQLottery.kpc.kl10f.ui;

import android.view.View;

import com.tencent.QQLottery.view.SelfDefineDialog;

class Kl10fBuyActivity$3$1 implements SelfDefineDialog.ClickerListener {
	final Kl10fBuyActivity$3 longClickListener;

	Kl10fBuyActivity$3$1(Kl10fBuyActivity$3 longClickListener) {
		this.longClickListener = longClickListener;
	}

	@Override
	public void cancelClicker() {

	}

	@Override
	public void confirmClicker() {
		// The list is rebuilt from the remaining views, then totals are recomputed. An empty list
		// shows the no-selection tips.
		longClickListener.activity.llBuyList.removeView(longClickListener.view);
		longClickListener.activity.rebuildSchemaList();
		longClickListener.activity.updateTotals();
		if(longClickListener.activity.llBuyList.getChildCount() <= 0){
			longClickListener.activity.llNoLotyTips.setVisibility(View.VISIBLE);
			longClickListener.activity.llUserAgree.setVisibility(View.GONE);
		}
	}
}
