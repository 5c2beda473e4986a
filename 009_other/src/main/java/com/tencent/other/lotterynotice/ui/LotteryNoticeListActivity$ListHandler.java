/*
 * Handles the reply to the list request that loadList sends. Every result hides the loading layout
 * and sets dataLoaded through markDataLoaded, so later loadList calls send nothing, and an error
 * shows the retry view. A good page appends its rows to the adapter and drops the footer. A page
 * with a response shows its msg, and a null page shows the retry view only while the list has no
 * children.
 */
package com.tencent.other.lotterynotice.ui;

import android.os.Message;
import android.view.View;

import com.tencent.QQLottery.model.Page;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.business.Tools;

class LotteryNoticeListActivity$ListHandler extends NetHandler
{
	final LotteryNoticeListActivity activity;

	LotteryNoticeListActivity$ListHandler(LotteryNoticeListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	protected void handleResultOfNet()
	{
		this.activity.loadingLayout.setVisibility(View.GONE);
		// This runs before the base class handles the result, so the flag is already set whatever
		// the outcome turns out to be.
		LotteryNoticeListActivity.markDataLoaded(this.activity);
		super.handleResultOfNet();
	}

	@Override
	protected void handleResultOfNetError()
	{
		this.activity.errorRefreshView.setVisibility(View.VISIBLE);
	}

	protected void handleResultOfNetSucc(Message msg)
	{
		Page page = (Page)msg.obj;
		try
		{
			if ((page != null) && (page.response == null))
			{
				this.activity.listView.setVisibility(View.VISIBLE);
				if (page.getResultlist() != null)
				{
					this.activity.adapter.addItems(page.getResultlist());
					this.activity.adapter.notifyDataSetChanged();
				}
				// The footer is hidden and then taken off the list; initView is the only place
				// that adds it, so it shows only until the first good page.
				this.activity.footerView.setVisibility(View.GONE);
				this.activity.listView.removeFooterView(this.activity.footerView);
			}
			else if (page != null)
			{
				Tools.showToast(this.activity.context, page.response.msg);
			}
			else if (this.activity.listView.getChildCount() == 0)
			{
				this.activity.errorRefreshView.setVisibility(View.VISIBLE);
			}
		}
		catch (Exception e)
		{
		}
	}
}
