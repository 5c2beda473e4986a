/*
 * Lets a tap on the text beside the stop-chase checkbox flip the checkbox, and marks that the user
 * has set the checkbox themselves.
 */
package com.tencent.QQLottery.kpc.syy.ui;

import android.view.View;

class SyydjBuyActivity$1 implements View.OnClickListener {
	final SyydjBuyActivity activity;

	SyydjBuyActivity$1 (SyydjBuyActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * 点击CheckBox对应文本时候变更CheckBox状态,从而触发CheckedChange的回调
	 * ***/
	@Override
	public void onClick (View v) {
		activity.mCbTrackStop.setChecked(!activity.mCbTrackStop.isChecked());
		
		// 更新点击状态
		activity.mCbClicked = true;
	}
}
