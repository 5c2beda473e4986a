package com.tencent.QQLottery.jjc.jclq.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 竞彩购买反馈页面，可滚动对象缓存
 */
final class JclqBuyAdapter$ResultViewHolder
{
    /**
     * Child views are found once per inflated row and reused whenever getView receives that row
     * back as convertView.
     */
    public TextView hostTeamNameTV;
    public TextView guestTeamNameTV;
    public TextView hostTeamSPTV;
    public TextView guestTeamSPTV;
    public TextView rangQiuTV;

    public TextView winTxtTV;
    public TextView lossTxtTV;
    public LinearLayout winParent;
    public LinearLayout lossParent;

    public TextView rangQLeftTV;

    public TextView rangQRightTV;
}
