/*
 * Records that the stop-chase checkbox changed, so the chase handler stops checking it
 * automatically. Programmatic setChecked calls that change the state also land here.
 */
package com.tencent.QQLottery.kpc.syy.ui;

import android.widget.CompoundButton;

class SyydjBuyActivity$2 implements CompoundButton.OnCheckedChangeListener {
	final SyydjBuyActivity activity;

	SyydjBuyActivity$2 (SyydjBuyActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * CheckBox状态变化时记录用户已操作
	 * ***/
	@Override
	public void onCheckedChanged (CompoundButton buttonView, boolean isChecked) {
		// 更新点击状态
		activity.mCbClicked = true;
	}
}
