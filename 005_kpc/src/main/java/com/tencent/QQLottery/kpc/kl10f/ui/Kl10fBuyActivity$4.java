package com.tencent.QQLottery.kpc.kl10f.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.tencent.QQLottery.kpc.common.util.KpBuyBaseUtil;
import com.tencent.QQLottery.util.AppData;

class Kl10fBuyActivity$4 implements View.OnClickListener{
	final Kl10fBuyActivity activity;
	final View view;

	Kl10fBuyActivity$4(Kl10fBuyActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		int index = -1;
		// Child indexes count from the top, where the newest entry sits, so they run opposite to
		// list order. The index stays -1 if the row is not found.
		for (int i = 0; i < activity.llBuyList.getChildCount(); i++) {
			LinearLayout li = (LinearLayout) activity.llBuyList.getChildAt(i);
			if (view == li) {
				index = i;
				break;
			}
		}
		KpBuyBaseUtil.forwardChoosePageWithIndex(activity.context,
				"Kl10fBuy_Kl10fChoose",
				"gkl", AppData.KL10F_SPECIES,
				index, AppData.KL10F_SCHEMALIST);
	}
}
