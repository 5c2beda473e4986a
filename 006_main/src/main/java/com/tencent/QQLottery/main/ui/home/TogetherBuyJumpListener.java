/*
 * Handles the button of the together-buy success dialog. It dismisses the dialog, then opens the
 * TogetherBuy_success page with the response's plan details as JSON when the fragment's resultCode
 * is "0". Any other code opens the TogetherBuy_list page instead.
 */
package com.tencent.QQLottery.main.ui.home;

import android.view.View;

import com.tencent.QQLottery.model.BettingResponse;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.view.HemaiSuccessDialog;

import org.json.JSONObject;

final class TogetherBuyJumpListener implements View.OnClickListener {
	final TogetherBuyFragment hemaiFragment;
	final HemaiSuccessDialog dialog;
	final BettingResponse response;

	TogetherBuyJumpListener(TogetherBuyFragment hemaiFragment, HemaiSuccessDialog dialog, BettingResponse response) {
		this.hemaiFragment = hemaiFragment;
		this.dialog = dialog;
		this.response = response;
	}

	public void onClick(View v) {

		// Any exception, including one from dismiss or building the JSON, ends the click silently
		// with no page opened.
		try {
			this.dialog.dismiss();
			if ("0".equals(hemaiFragment.resultCode)) {
				JSONObject param = new JSONObject();

				param.put("planId", this.response.project_id);
				param.put("lotteryId", this.response.loty_name);
				param.put("playId", this.response.play_name);
				param.put("planType", "2");
				param.put("projectNo", this.response.project_no);

				CPJCFactory.getInstance().JumpTo(hemaiFragment.activity, "TogetherBuy_success", param.toString());
			} else {
				CPJCFactory.getInstance().JumpTo(hemaiFragment.activity, "TogetherBuy_list");
			}
		} catch (Exception ex) {

		}
	}
}
