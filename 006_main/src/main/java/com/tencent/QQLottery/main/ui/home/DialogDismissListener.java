/*
 * Click listener that dismisses the HemaiSuccessDialog it was built with, whichever view was
 * clicked.
 */
package com.tencent.QQLottery.main.ui.home;

import android.view.View;

import com.tencent.QQLottery.view.HemaiSuccessDialog;

final class DialogDismissListener implements View.OnClickListener {
	final TogetherBuyFragment hemaiFragment;
	final HemaiSuccessDialog dialog;
	
	DialogDismissListener(TogetherBuyFragment hemaiFragment, HemaiSuccessDialog dialog) {
		this.hemaiFragment = hemaiFragment;
		this.dialog = dialog;
	}
	
	public void onClick(View v) {
		this.dialog.dismiss();
	}
}
