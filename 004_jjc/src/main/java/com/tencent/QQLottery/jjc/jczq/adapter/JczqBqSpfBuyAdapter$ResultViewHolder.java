package com.tencent.QQLottery.jjc.jczq.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds one row's team name views and result container, and is kept as the row's tag.
 */
final class JczqBqSpfBuyAdapter$ResultViewHolder
{
    final JczqBqSpfBuyAdapter outerAdapter;
    public TextView guestTeamNameTV;
    public TextView hostTeamNameTV;
    public LinearLayout selectResultLL;

    private JczqBqSpfBuyAdapter$ResultViewHolder(JczqBqSpfBuyAdapter adapter)
    {
        outerAdapter = adapter;
    }

    /**
     * The byte argument is unused and only picks this constructor.
     */
    JczqBqSpfBuyAdapter$ResultViewHolder(JczqBqSpfBuyAdapter adapter, byte marker)
    {
        this(adapter);
    }
}
