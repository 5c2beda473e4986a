package com.tencent.other.lotterynotice.ui;

import android.os.Message;

import com.tencent.QQLottery.model.LotyDetails;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.business.Tools;

/**
 * Handles the detail request of one issue. mId is the issue (the detailsCache key) and mLotyEnName
 * the lottery it was requested for. Used as is for ssq rows; the fc3d and sfc handlers extend it.
 */
class LotteryNoticeListActivity$SpecialHandler extends NetHandler
{
	final LotteryNoticeListActivity activity;
	LotteryNoticeListActivity$ViewHolderSSQ mHolderSSQ;
	LotteryNoticeListActivity$ViewHolderFc3d mHolderFc3d;
	LotteryNoticeListActivity$ViewHolderSFC mHolderSFC;
	final String mId;
	final String mLotyEnName;

	LotteryNoticeListActivity$SpecialHandler(LotteryNoticeListActivity paramLotteryNoticeListActivity, LotteryNoticeListActivity$ViewHolderSSQ paramViewHolderSSQ, String paramString1, String paramString2)
	{
		this(paramLotteryNoticeListActivity, paramString1, paramString2);
		this.mHolderSSQ = paramViewHolderSSQ;
	}

	LotteryNoticeListActivity$SpecialHandler(LotteryNoticeListActivity paramLotteryNoticeListActivity, LotteryNoticeListActivity$ViewHolderFc3d paramViewHolderFc3d, String paramString1, String paramString2)
	{
		this(paramLotteryNoticeListActivity, paramString1, paramString2);
		this.mHolderFc3d = paramViewHolderFc3d;
	}

	LotteryNoticeListActivity$SpecialHandler(LotteryNoticeListActivity paramLotteryNoticeListActivity, LotteryNoticeListActivity$ViewHolderSFC paramViewHolderSFC, String paramString1, String paramString2)
	{
		this(paramLotteryNoticeListActivity, paramString1, paramString2);
		this.mHolderSFC = paramViewHolderSFC;
	}

	private LotteryNoticeListActivity$SpecialHandler(LotteryNoticeListActivity paramLotteryNoticeListActivity, String paramString1, String paramString2)
	{
		super(paramLotteryNoticeListActivity.context);
		this.activity = paramLotteryNoticeListActivity;
		this.mId = paramString1;
		this.mLotyEnName = paramString2;
	}

	@Override
	protected void handleResultOfNetSucc(Message paramMessage)
	{
		LotyDetails localLotyDetails = (LotyDetails)paramMessage.obj;
		if ((localLotyDetails != null) && (localLotyDetails.response == null))
		{
			localLotyDetails.loty_en_name = this.mLotyEnName;
			this.activity.detailsCache.put(this.mId, localLotyDetails);
			LotteryNoticeListActivity.showSsqDetails(this.activity, this.mHolderSSQ, localLotyDetails);
		}
		else if (localLotyDetails != null)
		{
			Tools.showToast(this.activity.context, localLotyDetails.response.msg);
		}
	}
}
