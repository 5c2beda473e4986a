/*
 * Handles taps in the lottery picker popup of TogetherBuyFragment. Each lottery button highlights
 * its tab by passing the fragment's matching code to highlightTab. Cancel and confirm both close
 * the popup and reset the highlight to the jczq tab. Confirm first opens the choosing page for
 * selectedLottery.
 */
package com.tencent.QQLottery.main.ui.home;

import android.view.View;

import com.tencent.QQLottery.main.R;

final class HemaiButtonClickListener implements View.OnClickListener {
	final TogetherBuyFragment hemaiFragment;
	
	HemaiButtonClickListener(TogetherBuyFragment hemaiFragment) {
		this.hemaiFragment = hemaiFragment;
	}
	
	public void onClick(View v) {
		int i = v.getId();
		
		switch (i) {
		case R.id.btn_jczq_hm:
			hemaiFragment.highlightTab(hemaiFragment.jczqCode);
			break;
		case R.id.btn_jclq_hm:
			hemaiFragment.highlightTab(hemaiFragment.jclqCode);
			break;
		// The btn_rqspf_hm button maps to bdCode.
		case R.id.btn_rqspf_hm:
			hemaiFragment.highlightTab(hemaiFragment.bdCode);
			break;
		case R.id.btn_ssq_hm:
			hemaiFragment.highlightTab(hemaiFragment.ssqCode);
			break;
		case R.id.btn_dlt_hm:
			hemaiFragment.highlightTab(hemaiFragment.dltCode);
			break;
		case R.id.btn_fc3d_hm:
			hemaiFragment.highlightTab(hemaiFragment.fc3dCode);
			break;
		case R.id.btn_pl3_hm:
			hemaiFragment.highlightTab(hemaiFragment.pl3Code);
			break;
		case R.id.btn_pl5_hm:
			hemaiFragment.highlightTab(hemaiFragment.pl5Code);
			break;
		case R.id.btn_qxc_hm:
			hemaiFragment.highlightTab(hemaiFragment.qxcCode);
			break;
		case R.id.btn_sfc_hm:
			hemaiFragment.highlightTab(hemaiFragment.sfcCode);
			break;
		case R.id.btn_r9_hm:
			hemaiFragment.highlightTab(hemaiFragment.r9Code);
			break;
		case R.id.tv_cancel:
			hemaiFragment.dismissPopup();
			hemaiFragment.highlightTab(hemaiFragment.jczqCode);
			break;
		// selectedLottery is read by jumpToChoose before highlightTab runs, so the later highlight
		// reset cannot change which lottery is opened.
		case R.id.tv_sure:
			hemaiFragment.dismissPopup();
			hemaiFragment.jumpToChoose(hemaiFragment.selectedLottery);
			hemaiFragment.highlightTab(hemaiFragment.jczqCode);
		}
	}
}
