package com.tencent.other.lotterynotice.ui;

import android.os.Message;

import com.tencent.QQLottery.model.LotyDetails;
import com.tencent.cdk.business.Tools;

/**
 * On success, caches the details under mId and expands the fc3d row. An error response becomes a
 * toast, and a null result is ignored.
 */
class LotteryNoticeListActivity$Fc3dDetailsHandler extends LotteryNoticeListActivity$SpecialHandler
{
	final LotteryNoticeListActivity activity;

	LotteryNoticeListActivity$Fc3dDetailsHandler(LotteryNoticeListActivity paramLotteryNoticeListActivity, LotteryNoticeListActivity$ViewHolderFc3d paramViewHolderFc3d, String paramString1, String paramString2)
	{
		super(paramLotteryNoticeListActivity, paramViewHolderFc3d, paramString1, paramString2);
		this.activity = paramLotteryNoticeListActivity;
	}

	@Override
	protected void handleResultOfNetSucc(Message paramMessage)
	{
		LotyDetails localLotyDetails = (LotyDetails)paramMessage.obj;
		if ((localLotyDetails != null) && (localLotyDetails.response == null))
		{
			// Set from the request so that pickAwardColor, via fillAwards, sees the lottery name
			// this row was requested for.
			localLotyDetails.loty_en_name = this.mLotyEnName;
			this.activity.detailsCache.put(this.mId, localLotyDetails);
			LotteryNoticeListActivity.showFc3dDetails(this.activity, this.mHolderFc3d, localLotyDetails);
		}
		else if (localLotyDetails != null)
		{
			Tools.showToast(this.activity.context, localLotyDetails.response.msg);
		}
	}
}
