package com.tencent.QQLottery.kpc.syy.ui;

import android.view.View;

import com.tencent.QQLottery.kpc.R;
import com.tencent.QQLottery.view.SelfDefineDialog;

class SyydjBuyActivity$3 implements View.OnLongClickListener {
	final SyydjBuyActivity activity;
	final View view;

	SyydjBuyActivity$3 (final SyydjBuyActivity activity, final View v) {
		this.activity = activity;
		view = v;
	}
	
	/**
	 * 长按删除彩票
	 * ***/
	@Override
	public boolean onLongClick (View v) {
		// The dialog is shown by its own bindLayout. Confirm deletes this row, cancel does
		// nothing.
		final SelfDefineDialog dialog = new SelfDefineDialog(activity.context);
		SelfDefineDialog.ClickerListener listener = new SyydjBuyActivity$3$1(this);
		dialog.bindLayout(activity.context, listener);
		dialog.setMessage(activity.getStringFromRes(R.string.kp_delitem_con));
		dialog.setTitle(activity.getStringFromRes(R.string.jczq_delconfirm_title));
		
		// The long press is consumed, so the row's click (edit the line) does not fire too.
		return true;
	}
}
