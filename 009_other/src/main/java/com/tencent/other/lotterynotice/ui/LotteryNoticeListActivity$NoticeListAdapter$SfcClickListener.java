/*
 * Toggles the award panel of a row bound to a ViewHolderSFC. Opening records qihao in
 * selectedIssues and draws cached details through showSfcDetails, or sends requestSfcDetails when
 * detailsCache has nothing under that qihao. Closing removes qihao, hides the panel and sets the
 * down arrow. The panel is made visible only by showSfcDetails, so until a good reply arrives the
 * tap only changes selectedIssues.
 */
package com.tencent.other.lotterynotice.ui;

import android.view.View;

import com.tencent.QQLottery.model.LotyDetails;
import com.tencent.other.R;

class LotteryNoticeListActivity$NoticeListAdapter$SfcClickListener
        implements View.OnClickListener
{
    final LotteryNoticeListActivity$NoticeListAdapter adapter;
    final LotteryNoticeListActivity$ViewHolderSFC holder;
    final LotyDetails details;

    LotteryNoticeListActivity$NoticeListAdapter$SfcClickListener(LotteryNoticeListActivity$NoticeListAdapter adapter, LotteryNoticeListActivity$ViewHolderSFC holder, LotyDetails details)
    {
        this.adapter = adapter;
        this.holder = holder;
        this.details = details;
    }

    @Override
    public void onClick(View view)
    {
        if (this.holder.awardPanel.getVisibility() == View.GONE)
        {
            this.adapter.activity.selectedIssues.add(this.details.qihao);
            // A cache hit draws at once with no network call; SfcDetailsHandler fills the cache
            // after a good reply.
            if (this.adapter.activity.detailsCache.containsKey(this.details.qihao))
            {
                LotteryNoticeListActivity.showSfcDetails(this.adapter.activity, this.holder, this.adapter.activity.detailsCache.get(this.details.qihao));
            }
            else
            {
                LotteryNoticeListActivity.requestSfcDetails(this.adapter.activity, this.holder, this.details.qihao, this.details.loty_en_name);
            }
        }
        else
        {
            this.adapter.activity.selectedIssues.remove(this.details.qihao);
            this.holder.awardPanel.setVisibility(View.GONE);
            this.holder.arrowView.setBackgroundResource(R.drawable.notice_down_img);
        }
    }
}
