/*
 * Toggles the pool panel of an fc3d row on tap, with no request or cache lookup: opening adds
 * qihao to selectedIssues, shows the panel and sets the up arrow, and closing undoes all three.
 */
package com.tencent.other.lotterynotice.ui;

import android.view.View;

import com.tencent.QQLottery.model.LotyDetails;
import com.tencent.other.R;

class LotteryNoticeListActivity$NoticeListAdapter$Fc3dPoolClickListener
        implements View.OnClickListener
{
    final LotteryNoticeListActivity$NoticeListAdapter adapter;
    final LotteryNoticeListActivity$ViewHolderFc3d holder;
    final LotyDetails details;

    LotteryNoticeListActivity$NoticeListAdapter$Fc3dPoolClickListener(LotteryNoticeListActivity$NoticeListAdapter adapter, LotteryNoticeListActivity$ViewHolderFc3d holder, LotyDetails details)
    {
        this.adapter = adapter;
        this.holder = holder;
        this.details = details;
    }

    @Override
    public void onClick(View view)
    {
        if (this.holder.poolPanel.getVisibility() == View.GONE)
        {
            this.adapter.activity.selectedIssues.add(this.details.qihao);
            this.holder.poolPanel.setVisibility(View.VISIBLE);
            // The same arrowView is set by the award and content listeners of this holder, so
            // after mixed taps it reflects only the most recent toggle.
            this.holder.arrowView.setBackgroundResource(R.drawable.notice_up_img);
        }
        else
        {
            this.adapter.activity.selectedIssues.remove(this.details.qihao);
            this.holder.poolPanel.setVisibility(View.GONE);
            this.holder.arrowView.setBackgroundResource(R.drawable.notice_down_img);
        }
    }
}
