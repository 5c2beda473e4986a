/*
 * Receives value changes from the multiple view (what 1) and the chase view (what 2), stores them
 * on the activity, and recomputes totals. Other codes are ignored.
 */
package com.tencent.QQLottery.kpc.syy.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class SyydjBuyActivity$6 extends Handler {
	final SyydjBuyActivity activity;

	SyydjBuyActivity$6 (final SyydjBuyActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * 处理倍数和追号期数的变化
	 * ***/
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
	        case 1:
	        	// msg.obj is parsed as text, so a non-numeric value throws NumberFormatException.
	        	activity.multiValue = Integer.valueOf(msg.obj.toString());
	        	activity.updateTotals();
				break;
	        case 2:
				activity.chaseValue = Integer.valueOf(msg.obj.toString());
				if (activity.chaseValue > 1)
				{
					activity.mllChaseStop.setVisibility(View.VISIBLE);
					// Only auto-checks when the user hasn't touched the box. If this call changes
					// the state, the change listener sets mCbClicked too.
					if (!activity.mCbClicked)
					{
						activity.mCbTrackStop.setChecked(true);
					}
				}
				else
				{
					activity.mllChaseStop.setVisibility(View.GONE);
				}
				activity.updateTotals();
				break;
	        default:
	        	break;
		}
	}
}
