/*
 * Deletes one bet after the user confirms the long-press dialog, removing the matching list entry
 * and row view and then refreshing the totals and tips.
 */
package com.tencent.QQLottery.szc.dlt.ui;

import android.view.View;

import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.view.SelfDefineDialog;

class ItemDeleteListener implements SelfDefineDialog.ClickerListener {

	final ItemLongClickListener longClickListener;

	ItemDeleteListener(ItemLongClickListener clickListener) {
		this.longClickListener = clickListener;
	}

	@Override
	public void confirmClicker() {
		// Rows are inserted at index 0, so view position j maps to list index count minus 1 minus
		// j; for example, with 4 rows, the top row (0) removes entry 3. The mapping must be
		// computed before removeView changes the count and the indexes.
		AppData.DLT_SHAMES.remove(
				longClickListener.activity.llBuyList.getChildCount() - 1
						- longClickListener.activity.llBuyList
								.indexOfChild(longClickListener.itemView));
		longClickListener.activity.llBuyList
				.removeView(longClickListener.itemView);

		// 更新底部信息
		longClickListener.activity.updateTotal();

		// When the last row is gone, the empty tip comes back and the agreement block is hidden.
		if (longClickListener.activity.llBuyList.getChildCount() <= 0) {
			longClickListener.activity.llNoLotyTips.setVisibility(View.VISIBLE);
			longClickListener.activity.llUserAgree.setVisibility(View.GONE);
		} else {
			longClickListener.activity.llUserAgree.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void cancelClicker() {
	}

}
