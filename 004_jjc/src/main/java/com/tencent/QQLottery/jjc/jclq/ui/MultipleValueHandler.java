/*
 * Handles what == 1 messages carrying a new multiple: msg.obj is parsed as an integer, then money
 * and both bonuses are recomputed from the activity's stored bet count and base bonuses before
 * redisplay.
 */
package com.tencent.QQLottery.jjc.jclq.ui;

import android.os.Handler;
import android.os.Message;

class MultipleValueHandler extends Handler {
	final JclqSfcBuyActivity activity;

	MultipleValueHandler(JclqSfcBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 1: {
			activity.multiValue = Integer.valueOf(msg.obj.toString());
			activity.money = activity.combCounts * 2 * activity.multiValue;
			activity.bonusValueMax = activity.originalBonusValueMax
					* activity.multiValue * 2;
			activity.bonusValueMin = activity.originalBonusValueMin
					* activity.multiValue * 2;
			activity.diplayResult();
		}
			break;
		default:
			break;
		}
	}
}
