/*
 * Network callback for one issue's detail request. On success it stamps the lottery name on the
 * result, caches it in the activity under the issue id and renders it into the SSQ row holder; on
 * a server error it shows the server's message. The three package constructors each record one
 * holder type and delegate to a private one that fixes the activity, issue id and lottery name.
 */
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

	LotteryNoticeListActivity$SpecialHandler(LotteryNoticeListActivity activity, LotteryNoticeListActivity$ViewHolderSSQ holder, String id, String lotyEnName)
	{
		this(activity, id, lotyEnName);
		this.mHolderSSQ = holder;
	}

	LotteryNoticeListActivity$SpecialHandler(LotteryNoticeListActivity activity, LotteryNoticeListActivity$ViewHolderFc3d holder, String id, String lotyEnName)
	{
		this(activity, id, lotyEnName);
		this.mHolderFc3d = holder;
	}

	LotteryNoticeListActivity$SpecialHandler(LotteryNoticeListActivity activity, LotteryNoticeListActivity$ViewHolderSFC holder, String id, String lotyEnName)
	{
		this(activity, id, lotyEnName);
		this.mHolderSFC = holder;
	}

	private LotteryNoticeListActivity$SpecialHandler(LotteryNoticeListActivity activity, String id, String lotyEnName)
	{
		super(activity.context);
		this.activity = activity;
		this.mId = id;
		this.mLotyEnName = lotyEnName;
	}

	@Override
	protected void handleResultOfNetSucc(Message msg)
	{
		LotyDetails details = (LotyDetails)msg.obj;
		// A null response on the details marks success, and a non-null one carries the server's
		// error. Null details fall through both branches and change nothing.
		if ((details != null) && (details.response == null))
		{
			// Records on the cached details the lottery this request was made for.
			details.loty_en_name = this.mLotyEnName;
			this.activity.detailsCache.put(this.mId, details);
			LotteryNoticeListActivity.showSsqDetails(this.activity, this.mHolderSSQ, details);
		}
		else if (details != null)
		{
			Tools.showToast(this.activity.context, details.response.msg);
		}
	}
}
