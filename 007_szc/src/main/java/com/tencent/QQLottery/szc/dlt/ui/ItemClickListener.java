/*
 * Opens the dlt chooser for a tapped bet row, passing all current codes and the row's position,
 * and then closes the buy screen.
 */
package com.tencent.QQLottery.szc.dlt.ui;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.QQLottery.model.page.DigitChoosePageBean;
import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.DigitalCommonUtil;
import com.tencent.QQLottery.util.page.CPJCFactory;

class ItemClickListener implements View.OnClickListener {

	final DltBuyActivity activity;

	final View itemView;

	ItemClickListener(DltBuyActivity activity, View itemView) {
		this.activity = activity;
		this.itemView = itemView;
	}

	@Override
	public void onClick(View v) {
		int i;
		// Searches by identity for this listener's row among the list's children; the children are
		// cast to LinearLayout.
		for (i = 0; i < activity.llBuyList.getChildCount(); i++) {
			LinearLayout item = (LinearLayout) activity.llBuyList.getChildAt(i);
			if (itemView == item) {
				break;
			}
		}
		// 列表中找不到该条目
		if (i >= activity.llBuyList.getChildCount()) {
			i = -1;
		}
		// 点击这个彩种，启动选号界面
		DigitChoosePageBean bean = new DigitChoosePageBean();
		bean.setLotteryId("dlt");
		// This is the view position counted from the top, which is the reverse of the DLT_SHAMES
		// index because new rows are inserted at 0.
		bean.setBetIndex(i);
		bean.setCodes(DigitalCommonUtil.getSsqOrDltContentAll(AppData.DLT_SHAMES));
		CPJCFactory.getInstance().JumpToWithLaunchMode(
				activity.context,
				"DltBuy_DltChoose",
				bean.toJson(),
				Intent.FLAG_ACTIVITY_NO_HISTORY);
		activity.context.finish();
	}

}
