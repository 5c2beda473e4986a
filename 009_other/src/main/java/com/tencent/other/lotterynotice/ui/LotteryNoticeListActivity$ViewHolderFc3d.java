package com.tencent.other.lotterynotice.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Row of fc3d, pl3, pl5 and the high-frequency lotteries: up to eight balls, the test number, the
 * award panel, and the content (syy group) and pool (gkl) panels.
 */
class LotteryNoticeListActivity$ViewHolderFc3d extends LotteryNoticeListActivity$ViewHolderParent
{
	TextView issueText;
	TextView dateText;
	TextView ball1;
	TextView ball2;
	TextView ball3;
	TextView ball4;
	TextView ball5;
	TextView ball6;
	TextView ball7;
	TextView ball8;
	TextView testNumberText;
	RelativeLayout headerLayout;
	LinearLayout awardPanel;
	TextView salesText;
	LinearLayout awardList;
	LinearLayout emptyAwardView;
	LinearLayout contentPanel;
	LinearLayout poolPanel;
	ImageView arrowView;

	LotteryNoticeListActivity$ViewHolderFc3d(LotteryNoticeListActivity activity)
	{
		super(activity);
	}
}
