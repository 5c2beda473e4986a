/*
 * Lets the retry view rerun loadList, which sends the list request only while dataLoaded is still
 * false.
 */
package com.tencent.other.lotterynotice.ui;

import com.tencent.QQLottery.view.ErrorRefreshView;

class LotteryNoticeListActivity$RefreshListener implements ErrorRefreshView.refreshListener
{
	final LotteryNoticeListActivity activity;

	LotteryNoticeListActivity$RefreshListener(LotteryNoticeListActivity activity)
	{
		this.activity = activity;
	}

	public void refresh()
	{
		this.activity.loadList();
	}
}
