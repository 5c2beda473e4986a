/*
 * Plain holder for the views of one k3 row. Every field starts null and is assigned by the code
 * that builds the row; the constructor only passes the activity to the base holder.
 */
package com.tencent.other.lotterynotice.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Row of k3: three dice, their sum and the play panel.
 */
class LotteryNoticeListActivity$ViewHolderK3 extends LotteryNoticeListActivity$ViewHolderParent
{
	TextView issueText;
	TextView dateText;
	TextView ball1;
	TextView ball2;
	TextView ball3;
	TextView sumText;
	LinearLayout awardPanel;
	RelativeLayout headerLayout;
	ImageView arrowView;

	LotteryNoticeListActivity$ViewHolderK3(LotteryNoticeListActivity activity)
	{
		super(activity);
	}
}
