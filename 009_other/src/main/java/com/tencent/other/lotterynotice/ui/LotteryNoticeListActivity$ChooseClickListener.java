/*
 * Handles taps on the top bar's right-hand button by handing the owning activity to
 * openChoosePage, which picks a choose page by lotteryId.
 */
package com.tencent.other.lotterynotice.ui;

import android.view.View;

class LotteryNoticeListActivity$ChooseClickListener implements View.OnClickListener
{
	final LotteryNoticeListActivity activity;

	LotteryNoticeListActivity$ChooseClickListener(LotteryNoticeListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		LotteryNoticeListActivity.openChoosePage(this.activity);
	}
}
