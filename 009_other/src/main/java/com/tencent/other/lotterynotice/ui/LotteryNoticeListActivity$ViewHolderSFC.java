/*
 * Plain holder for the views of one football-pool row: issue, date, fourteen match texts, award
 * views, header and arrow. Every field starts null until the code building the row assigns it, and
 * the constructor only passes the activity to the base holder.
 */
package com.tencent.other.lotterynotice.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Row of sfc, r9, bq and jq: up to fourteen match results and the award panel.
 */
class LotteryNoticeListActivity$ViewHolderSFC extends LotteryNoticeListActivity$ViewHolderParent
{
	TextView issueText;
	TextView dateText;
	TextView match1;
	TextView match2;
	TextView match3;
	TextView match4;
	TextView match5;
	TextView match6;
	TextView match7;
	TextView match8;
	TextView match9;
	TextView match10;
	TextView match11;
	TextView match12;
	TextView match13;
	TextView match14;
	LinearLayout awardPanel;
	LinearLayout awardList;
	LinearLayout emptyAwardView;
	TextView salesText;
	RelativeLayout headerLayout;
	ImageView arrowView;

	LotteryNoticeListActivity$ViewHolderSFC(LotteryNoticeListActivity activity)
	{
		super(activity);
	}
}
