/*
 * On click, runs access$5000 on the activity and resets the ball selection. It then opens the buy
 * page for a result, passing the "SyydjChoose_SyydjBuy" key, the SYYDJ scheme list and species
 * from AppData, and the code "syy".
 */
package com.tencent.QQLottery.kpc.syy.ui;

import android.view.View;

import com.tencent.QQLottery.kpc.common.util.KpChooseBaseUtil;
import com.tencent.QQLottery.util.AppData;

class SyydjChooseActivity$2 implements View.OnClickListener {
	final SyydjChooseActivity activity;

	SyydjChooseActivity$2(SyydjChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SyydjChooseActivity.access$5000(activity);
		this.activity.resetBallSelection();
		KpChooseBaseUtil.forwardToBuyPageForResult(this.activity.context, "SyydjChoose_SyydjBuy", AppData.SYYDJ_SCHEMALIST,AppData.SYYDJ_SPECIES, "syy");
	}
}
