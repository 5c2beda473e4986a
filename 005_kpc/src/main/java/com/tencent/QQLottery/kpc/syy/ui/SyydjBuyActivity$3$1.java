/*
 * Runs when the delete dialog is confirmed: removes the long-pressed row, then rebuilds the shared
 * bet list from the remaining rows and recomputes totals.
 */
package com.tencent.QQLottery.kpc.syy.ui;

import android.view.View;

import com.tencent.QQLottery.view.SelfDefineDialog;

/**
 * 删除彩票确认对话框的回调
 * ***/
class SyydjBuyActivity$3$1 implements SelfDefineDialog.ClickerListener {
	final SyydjBuyActivity$3 longClickListener;

	SyydjBuyActivity$3$1(SyydjBuyActivity$3 that) {
		longClickListener = that;
	}
	
	/**
	 * 确定函数
	 * ***/
	public void confirmClicker() {
		// 删除刚才点击的彩票
		longClickListener.activity.llBuyList.removeView(longClickListener.view);
		// The list is rebuilt from the rows, so it must run after removeView and before
		// updateTotals reads the list.
		longClickListener.activity.syncSchemaListFromView();
		longClickListener.activity.updateTotals();
		// With the last row gone, show the empty tip and hide the user agreement.
		if (longClickListener.activity.llBuyList.getChildCount() <= 0)
		{
			longClickListener.activity.llNoLotyTips.setVisibility(View.VISIBLE);
			longClickListener.activity.llUserAgree.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 取消函数
	 * ***/
	public void cancelClicker() {
	}
}
