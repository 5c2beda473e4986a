/*
 * Handles the network results of a betting request for a TogetherBuyFragment. handleResultOfNet
 * closes the fragment's waiting dialog when one exists and is showing. On success, the
 * BettingResponse in the message goes to the fragment's handleBettingResponse.
 */
package com.tencent.QQLottery.main.ui.home;

import android.os.Message;

import com.tencent.QQLottery.model.BettingResponse;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.business.Tools;

final class BettingNetHandler extends NetHandler {
	final TogetherBuyFragment hemaiFragment;

	BettingNetHandler(TogetherBuyFragment hemaiFragment) {
		this.hemaiFragment = hemaiFragment;
	}

	protected void handleResultOfNet() {
		if ((this.hemaiFragment.waitingDialog != null)
				&& (this.hemaiFragment.waitingDialog.isShowing())) {
			this.hemaiFragment.waitingDialog.dismiss();
		}
	}

	protected void handleResultOfNetSucc(Message msg) {
		// msg.obj is cast without a type check, so it must hold a BettingResponse or null.
		BettingResponse response = (BettingResponse) msg.obj;

		// A null response shows a "betting failed" toast. Otherwise its retCode decides what follows.
		if (response == null) {
			Tools.showToast(this.hemaiFragment.activity, "投注失败");
		} else {
			this.hemaiFragment.handleBettingResponse(response);
		}
	}
}
