package com.tencent.other.lotterynotice.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Row of ssq, dlt, qlc and qxc: front and back balls, the lucky-number line and the award panel
 * with sales, pool money and award rows.
 */
class LotteryNoticeListActivity$ViewHolderSSQ extends LotteryNoticeListActivity$ViewHolderParent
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
	TextView backBall1;
	TextView backBall2;
	TextView specialBall;
	RelativeLayout headerLayout;
	LinearLayout awardPanel;
	TextView salesText;
	TextView poolMoneyText;
	LinearLayout awardList;
	LinearLayout emptyAwardView;
	ImageView arrowView;
	TextView extraNumberText;
	LinearLayout extraNumberLayout;

	LotteryNoticeListActivity$ViewHolderSSQ(LotteryNoticeListActivity activity)
	{
		super(activity);
	}
}
