/*
 * Switches the together-buy list to another lottery. Each button shows the matching title through
 * showLotteryTitle and sets lotteryCode, which list requests carry. The all button shows the
 * all-lottery string and sets lotteryCode to empty.
 */
package com.tencent.QQLottery.main.ui.home;

import android.view.View;

import com.tencent.QQLottery.main.R;

final class LotteryTypeClickListener implements View.OnClickListener {
	final TogetherBuyFragment hemaiFragment;

	LotteryTypeClickListener(TogetherBuyFragment hemaiFragment) {
		this.hemaiFragment = hemaiFragment;
	}

	public void onClick(View v) {
		int i = v.getId();

		switch (i) {
		case R.id.btn_jczq:
			this.hemaiFragment.showLotteryTitle(this.hemaiFragment.jczqCode);
			this.hemaiFragment.lotteryCode = "jczq";
			break;
		case R.id.btn_jclq:
			this.hemaiFragment.showLotteryTitle(this.hemaiFragment.jclqCode);
			this.hemaiFragment.lotteryCode = "jclq";
			break;
		case R.id.btn_ssq:
			this.hemaiFragment.showLotteryTitle(this.hemaiFragment.ssqCode);
			this.hemaiFragment.lotteryCode = "ssq";
			break;
		case R.id.btn_dlt:
			this.hemaiFragment.showLotteryTitle(this.hemaiFragment.dltCode);
			this.hemaiFragment.lotteryCode = "dlt";
			break;
		case R.id.btn_fc3d:
			this.hemaiFragment.showLotteryTitle(this.hemaiFragment.fc3dCode);
			this.hemaiFragment.lotteryCode = "fc3d";
			break;
		case R.id.btn_pl3:
			this.hemaiFragment.showLotteryTitle(this.hemaiFragment.pl3Code);
			this.hemaiFragment.lotteryCode = "pl3";
			break;
		case R.id.btn_pl5:
			this.hemaiFragment.showLotteryTitle(this.hemaiFragment.pl5Code);
			this.hemaiFragment.lotteryCode = "pl5";
			break;
		case R.id.btn_qxc:
			this.hemaiFragment.showLotteryTitle(this.hemaiFragment.qxcCode);
			this.hemaiFragment.lotteryCode = "qxc";
			break;
		// The bd button shows bdCode's title but sets the code rqspf.
		case R.id.btn_bd:
			this.hemaiFragment.showLotteryTitle(this.hemaiFragment.bdCode);
			this.hemaiFragment.lotteryCode = "rqspf";
			break;
		case R.id.btn_sfc:
			this.hemaiFragment.showLotteryTitle(this.hemaiFragment.sfcCode);
			this.hemaiFragment.lotteryCode = "sfc";
			break;
		case R.id.btn_r9:
			this.hemaiFragment.showLotteryTitle(this.hemaiFragment.r9Code);
			this.hemaiFragment.lotteryCode = "r9";
			break;
		case R.id.btn_all:
			this.hemaiFragment.showLotteryTitle(
					this.hemaiFragment.getString(R.string.all_lottery));
			this.hemaiFragment.lotteryCode = "";
		}

		// Runs for every tap, even an unmatched id: the list restarts at page 1, sort icons redraw with
		// the current sort kept, and the list reloads.
		this.hemaiFragment.pageNo = 1;
		v.getId();

		this.hemaiFragment.updateSortIcons(this.hemaiFragment.sortField, this.hemaiFragment.sortOrder);

		// pageNo is set to 1 before this call, so HemaiListNetHandler clears the adapter before
		// adding the reloaded rows.
		this.hemaiFragment.loadHemaiList();
	}
}
