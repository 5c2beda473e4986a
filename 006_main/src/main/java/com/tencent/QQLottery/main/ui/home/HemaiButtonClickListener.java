package com.tencent.QQLottery.main.ui.home;

import android.view.View;

import com.tencent.QQLottery.main.R;

/**
 * Chooser popup. Each lottery button selects its tab, and the cancel and confirm actions both
 * return the chooser to jczq.
 */
final class HemaiButtonClickListener implements View.OnClickListener {
	final TogetherBuyFragment hemaiFragment;
	
	HemaiButtonClickListener(TogetherBuyFragment hemaiFragment) {
		this.hemaiFragment = hemaiFragment;
	}
	
	public void onClick(View v) {
		int i = v.getId();
		
		switch (i) {
		case R.id.btn_jczq_hm:
			TogetherBuyFragment.selectLotteryTab(hemaiFragment, hemaiFragment.jczqCode);
			break;
		case R.id.btn_jclq_hm:
			TogetherBuyFragment.selectLotteryTab(hemaiFragment, hemaiFragment.jclqCode);
			break;
		// The rqspf button selects bdCode.
		case R.id.btn_rqspf_hm:
			TogetherBuyFragment.selectLotteryTab(hemaiFragment, hemaiFragment.bdCode);
			break;
		case R.id.btn_ssq_hm:
			TogetherBuyFragment.selectLotteryTab(hemaiFragment, hemaiFragment.ssqCode);
			break;
		case R.id.btn_dlt_hm:
			TogetherBuyFragment.selectLotteryTab(hemaiFragment, hemaiFragment.dltCode);
			break;
		case R.id.btn_fc3d_hm:
			TogetherBuyFragment.selectLotteryTab(hemaiFragment, hemaiFragment.fc3dCode);
			break;
		case R.id.btn_pl3_hm:
			TogetherBuyFragment.selectLotteryTab(hemaiFragment, hemaiFragment.pl3Code);
			break;
		case R.id.btn_pl5_hm:
			TogetherBuyFragment.selectLotteryTab(hemaiFragment, hemaiFragment.pl5Code);
			break;
		case R.id.btn_qxc_hm:
			TogetherBuyFragment.selectLotteryTab(hemaiFragment, hemaiFragment.qxcCode);
			break;
		case R.id.btn_sfc_hm:
			TogetherBuyFragment.selectLotteryTab(hemaiFragment, hemaiFragment.sfcCode);
			break;
		case R.id.btn_r9_hm:
			TogetherBuyFragment.selectLotteryTab(hemaiFragment, hemaiFragment.r9Code);
			break;
		// Cancel clears the selection without buying.
		case R.id.tv_cancel:
			hemaiFragment.clearSelection();
			TogetherBuyFragment.selectLotteryTab(hemaiFragment, hemaiFragment.jczqCode);
			break;
		// pendingCode is read after clearSelection has run, then the purchase starts, then the
		// chooser resets.
		case R.id.tv_sure:
			hemaiFragment.clearSelection();
			TogetherBuyFragment.startBuy(hemaiFragment, hemaiFragment.pendingCode);
			TogetherBuyFragment.selectLotteryTab(hemaiFragment, hemaiFragment.jczqCode);
		}
	}
}
