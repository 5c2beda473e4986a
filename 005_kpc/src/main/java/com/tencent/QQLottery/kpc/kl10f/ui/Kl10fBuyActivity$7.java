package com.tencent.QQLottery.kpc.kl10f.ui;

import android.view.View;

import com.tencent.QQLottery.kpc.R;
import com.tencent.QQLottery.kpc.common.util.KpBuyBaseUtil;
import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.KpTools;
import com.tencent.QQLottery.util.Utils;
import com.tencent.cdk.business.Tools;
import com.tencent.stat.StatService;

class Kl10fBuyActivity$7 implements View.OnClickListener {
	final Kl10fBuyActivity activity;

	Kl10fBuyActivity$7(Kl10fBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The keyboard is hidden first, so a pending multiple or chase edit does not stay open
		// over the next screen.
		Utils.hideInput(activity.that);
		int id = v.getId();
		if (id == R.id.iv_clear_list) {// 清除投注列表
			// The confirm dialog is offered only when there is something to clear; otherwise a
			// toast explains why nothing happens.
			if (KpTools.getSize(AppData.KL10F_SCHEMALIST) > 0) {
				// 清空列表的时候 提示用户是不是清空列表
				activity.initCleanDataDialog();
			} else {
				Tools.showToast(activity.that, "列表无数据可清除哦~");
			}
		} else if (id == R.id.btn_confirm) {
			StatService.trackCustomEvent(activity.context, "buy_bet", activity.lotteryCode);
			activity.confirmBuy();
		} else if (id == R.id.btn_intelligent_chase) {
			activity.startIntelligentChase(AppData.KL10F_SCHEMALIST,
					"Kl10fBuy_");
		} else if (id == R.id.tv_random_one) {
			activity.addRandomLines(1);
		} else if (id == R.id.tv_random_five) {
			activity.addRandomLines(5);
		} else if (id == R.id.tv_random_back) {
			// Opens the choose page with the current species and list, and no row index, unlike
			// tapping a row.
			KpBuyBaseUtil.forwardChoosePage(activity.context,
					"Kl10fBuy_Kl10fChoose",
					"gkl", AppData.KL10F_SPECIES,
					AppData.KL10F_SCHEMALIST);
		}
	}
	
}
