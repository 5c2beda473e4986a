/*
 * Handles a tap on a bet row by finding the row's position in the list view and opening the choose
 * page at that index to edit the entry.
 */
package com.tencent.QQLottery.kpc.syy.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.tencent.QQLottery.kpc.common.util.KpBuyBaseUtil;
import com.tencent.QQLottery.util.AppData;

class SyydjBuyActivity$4 implements View.OnClickListener {
	final SyydjBuyActivity activity;
	final View view;

	SyydjBuyActivity$4 (final SyydjBuyActivity activity, final View v) {
		this.activity = activity;
		view = v;
	}
	
	/**
	 * 跳转选号页面修改
	 * ***/
	@Override
	public void onClick (View v) {
		// Stays -1 when the row is no longer among the children, for example after it was deleted.
		int selectIndex = -1;
		
		// 查找当前选中项索引, llBuyList中的children是LinearLayout, 所以可以使用"=="比较
		for (int i = 0; i < activity.llBuyList.getChildCount(); i++) {
			LinearLayout child = (LinearLayout)activity.llBuyList.getChildAt(i);
			
			// This is a reference comparison, so it matches the exact row object that owns this
			// listener.
			if (view == child) {
				selectIndex = i;
				break;
			}
		}
		
		//去选号页面
		KpBuyBaseUtil.forwardChoosePageWithIndex(
				activity.context, "SyydjBuy_SyydjChoose", "syy",
				AppData.SYYDJ_SPECIES, selectIndex, AppData.SYYDJ_SCHEMALIST);
	}
}
