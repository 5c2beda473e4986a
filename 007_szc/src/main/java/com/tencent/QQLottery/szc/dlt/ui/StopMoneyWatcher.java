/*
 * Keeps the stop amount typed into etStopChase within 1 to 9999999 and stores the text in
 * activity.stopMinMoney.
 */
package com.tencent.QQLottery.szc.dlt.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.tencent.QQLottery.szc.R;

class StopMoneyWatcher implements TextWatcher {

	final DltBuyActivity activity;

	StopMoneyWatcher(DltBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		try {
			activity.stopMinMoney = s.toString();
			// Out-of-range values are rewritten in the field, which calls this method again with
			// the clamped text; for example, "0" becomes "1" and "12345678" becomes "9999999".
			if (Integer.valueOf(activity.stopMinMoney) <= 0) {
				activity.etStopChase.setText(String.valueOf(1));
			} else if (Integer.valueOf(activity.stopMinMoney) > 9999999) {
				activity.etStopChase.setText(String
						.valueOf(9999999));
			}
			// Moves the cursor to the end after any rewrite.
			activity.etStopChase.setSelection(activity.etStopChase.getText()
					.length());
		} catch (Exception e) {
			// Empty or non-numeric text, or a number too large for an int, makes Integer.valueOf
			// throw, so the value falls back to a string resource.
			activity.stopMinMoney = activity.getString(R.string.qq_stop_pay);
		}
	}

}
