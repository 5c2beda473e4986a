/*
 * Receives the details reply for one fc3d row after requestFc3dDetails sends it. A reply with no
 * response object gets the requested loty_en_name, goes into detailsCache and is drawn into the
 * row through showFc3dDetails. A reply carrying a response only shows its msg as a toast, and a
 * null reply does nothing.
 */
package com.tencent.other.lotterynotice.ui;

import android.os.Message;

import com.tencent.QQLottery.model.LotyDetails;
import com.tencent.cdk.business.Tools;

class LotteryNoticeListActivity$Fc3dDetailsHandler extends LotteryNoticeListActivity$SpecialHandler
{
	final LotteryNoticeListActivity activity;

	LotteryNoticeListActivity$Fc3dDetailsHandler(LotteryNoticeListActivity activity, LotteryNoticeListActivity$ViewHolderFc3d holder, String id, String lotyEnName)
	{
		super(activity, holder, id, lotyEnName);
		this.activity = activity;
	}

	@Override
	protected void handleResultOfNetSucc(Message msg)
	{
		LotyDetails details = (LotyDetails)msg.obj;
		if ((details != null) && (details.response == null))
		{
			// pickAwardColor chooses colors by loty_en_name, so the name is set before the details
			// are cached and shown.
			details.loty_en_name = this.mLotyEnName;
			this.activity.detailsCache.put(this.mId, details);
			LotteryNoticeListActivity.showFc3dDetails(this.activity, this.mHolderFc3d, details);
		}
		else if (details != null)
		{
			Tools.showToast(this.activity.context, details.response.msg);
		}
	}
}
