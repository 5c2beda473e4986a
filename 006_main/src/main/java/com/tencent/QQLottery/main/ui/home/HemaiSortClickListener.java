/*
 * Handles the two sort headers and the start button of the together-buy list. Tapping the money or
 * progress header flips asc/desc when that field is already the sort field; otherwise it switches
 * to that field in desc order. It then redraws the sort icons, resets pageNo to 1 and reloads. The
 * start button does nothing when wxUserPreventHemai returns true, and otherwise opens the lottery
 * picker or jumps straight to choosing.
 */
package com.tencent.QQLottery.main.ui.home;

import android.view.View;

import com.tencent.QQLottery.main.R;
import com.tencent.QQLottery.util.WeiXinLoginUtil;
import com.tencent.stat.StatService;

final class HemaiSortClickListener implements View.OnClickListener {
	final TogetherBuyFragment hemaiFragment;

	HemaiSortClickListener(TogetherBuyFragment hemaiFragment) {
		this.hemaiFragment = hemaiFragment;
	}

	public void onClick(View v) {
		int i = v.getId();

		switch (i) {
		case R.id.ll_total_money:
			this.hemaiFragment.disableControls();
			StatService.trackCustomEvent(this.hemaiFragment.activity,
					"hemailist_order", new String[] { "money" });

			// Example: sorted by money desc, a tap gives money asc; sorted by schedule, a tap
			// gives money desc.
			if ("money".equals(this.hemaiFragment.sortField))
				if ("desc".equals(this.hemaiFragment.sortOrder))
					this.hemaiFragment.sortOrder = "asc";
				else
					this.hemaiFragment.sortOrder = "desc";
			else {
				this.hemaiFragment.sortField = "money";
				this.hemaiFragment.sortOrder = "desc";
			}

			this.hemaiFragment.updateSortIcons(this.hemaiFragment.sortField,
					this.hemaiFragment.sortOrder);

			// Reset before loadHemaiList, so the reloaded first page replaces the rows that were
			// sorted the old way.
			this.hemaiFragment.pageNo = 1;

			this.hemaiFragment.loadHemaiList();
			break;
		case R.id.ll_progress:
			this.hemaiFragment.disableControls();
			StatService.trackCustomEvent(this.hemaiFragment.activity,
					"hemailist_order", new String[] { "progress" });

			// The progress header sorts on the field value schedule, while its stat event is
			// tagged progress.
			if ("schedule".equals(this.hemaiFragment.sortField))
				if ("desc".equals(this.hemaiFragment.sortOrder))
					this.hemaiFragment.sortOrder = "asc";
				else
					this.hemaiFragment.sortOrder = "desc";
			else {
				this.hemaiFragment.sortField = "schedule";
				this.hemaiFragment.sortOrder = "desc";
			}

			this.hemaiFragment.updateSortIcons(this.hemaiFragment.sortField,
					this.hemaiFragment.sortOrder);

			this.hemaiFragment.pageNo = 1;

			this.hemaiFragment.loadHemaiList();
			break;
		// When the title shows the all-lottery string there is no single lottery to open, so the
		// czSwitchView picker is shown; otherwise lastTitle is passed to jumpToChoose.
		case R.id.tv_start_hm:
			if (!WeiXinLoginUtil.wxUserPreventHemai(
					this.hemaiFragment.activity, "0"))
				if (this.hemaiFragment.lastTitle.equals(this.hemaiFragment
						.getString(R.string.all_lottery)))
					this.hemaiFragment.showPopupView(hemaiFragment.czSwitchView, 2);
				else
					this.hemaiFragment.jumpToChoose(this.hemaiFragment.lastTitle);
		}
	}
}
