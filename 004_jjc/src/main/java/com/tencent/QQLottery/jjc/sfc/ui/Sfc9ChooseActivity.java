/*
 * Fixes the inherited choose screen's lottery code to "r9".
 */
package com.tencent.QQLottery.jjc.sfc.ui;

public class Sfc9ChooseActivity extends SfcChooseActivity {

	@Override
	protected void setLotteryCode() {
		lotteryCode = "r9";
	}

}
