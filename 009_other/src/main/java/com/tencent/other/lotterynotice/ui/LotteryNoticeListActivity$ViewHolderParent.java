package com.tencent.other.lotterynotice.ui;

/**
 * Base of the row holders. lotyEnName is the lottery the row was built for, so getView reuses a
 * row only for the same lottery; position is the row's current list position.
 */
class LotteryNoticeListActivity$ViewHolderParent
{
	final LotteryNoticeListActivity activity;
	String lotyEnName;
	int position;

	LotteryNoticeListActivity$ViewHolderParent(LotteryNoticeListActivity activity)
	{
		this.activity = activity;
	}
}
