/*
 * Opens a delete confirmation dialog when a bet row is long-pressed, giving ItemDeleteListener
 * this row view.
 */
package com.tencent.QQLottery.szc.dlt.ui;

import android.view.View;

import com.tencent.QQLottery.szc.R;
import com.tencent.QQLottery.view.SelfDefineDialog;

class ItemLongClickListener implements View.OnLongClickListener {

	final DltBuyActivity activity;

	final View itemView;

	ItemLongClickListener(DltBuyActivity activity, View itemView) {
		this.activity = activity;
		this.itemView = itemView;
	}

	@Override
	public boolean onLongClick(View v) {
		SelfDefineDialog dialog = new SelfDefineDialog(activity.context);
		ItemDeleteListener listener = new ItemDeleteListener(this);
		dialog.bindLayout(activity.context, listener);
		dialog.setMessage(activity
				.getStringFromRes(R.string.qq_longclick_cancle));
		dialog.setTitle(activity.getStringFromRes(R.string.qq_alert_post));
		// Returning true consumes the long press, so the row's click listener does not also open
		// the chooser.
		return true;
	}

}
