package com.tencent.QQLottery.jjc.jczq.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches one row's team name views and result container, and is stored as the row's tag.
 */
final class JczqBfBuyAdapter$ResultViewHolder
{
    final JczqBfBuyAdapter outerAdapter;
    public TextView guestTeamNameTV;
    public TextView hostTeamNameTV;
    public LinearLayout selectResultLL;

    private JczqBfBuyAdapter$ResultViewHolder(JczqBfBuyAdapter adapter)
    {
        outerAdapter = adapter;
    }

    /**
     * The byte argument is ignored and only selects this constructor.
     */
    JczqBfBuyAdapter$ResultViewHolder(JczqBfBuyAdapter adapter, byte marker)
    {
        this(adapter);
    }
}
