/*
 * Toggles the award panel of a k3 row on tap. Unlike the fc3d, sfc and ssq award listeners, it
 * sends no request and reads no cache: it only adds or removes qihao in selectedIssues, flips the
 * panel's visibility and swaps the arrow, so the panel shows whatever the row already holds.
 */
package com.tencent.other.lotterynotice.ui;

import android.view.View;

import com.tencent.QQLottery.model.LotyDetails;
import com.tencent.other.R;

class LotteryNoticeListActivity$NoticeListAdapter$K3ClickListener
        implements View.OnClickListener
{
    final LotteryNoticeListActivity$NoticeListAdapter adapter;
    final LotteryNoticeListActivity$ViewHolderK3 holder;
    final LotyDetails details;

    LotteryNoticeListActivity$NoticeListAdapter$K3ClickListener(LotteryNoticeListActivity$NoticeListAdapter adapter, LotteryNoticeListActivity$ViewHolderK3 holder, LotyDetails details)
    {
        this.adapter = adapter;
        this.holder = holder;
        this.details = details;
    }

    @Override
    public void onClick(View view)
    {
        // The panel's visibility alone decides whether this tap opens or closes the row.
        if (this.holder.awardPanel.getVisibility() == View.GONE)
        {
            this.adapter.activity.selectedIssues.add(this.details.qihao);
            this.holder.awardPanel.setVisibility(View.VISIBLE);
            this.holder.arrowView.setBackgroundResource(R.drawable.notice_up_img);
        }
        else
        {
            this.adapter.activity.selectedIssues.remove(this.details.qihao);
            this.holder.awardPanel.setVisibility(View.GONE);
            this.holder.arrowView.setBackgroundResource(R.drawable.notice_down_img);
        }
    }
}
