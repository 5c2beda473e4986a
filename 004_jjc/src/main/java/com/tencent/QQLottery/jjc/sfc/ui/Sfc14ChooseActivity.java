/*
 * Fixes the inherited choose screen's lottery code to "sfc".
 */
package com.tencent.QQLottery.jjc.sfc.ui;

public class Sfc14ChooseActivity extends SfcChooseActivity {

	@Override
	protected void setLotteryCode() {
		lotteryCode = "sfc";
	}

}
