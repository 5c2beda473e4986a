package com.tencent.QQLottery.jjc.jczq.adapter;

import android.view.View;

class JczqBfBuyAdapter$2
        implements android.view.View.OnLongClickListener
{
    final JczqBfBuyAdapter outerAdapter;

    JczqBfBuyAdapter$2(JczqBfBuyAdapter adapter)
    {
        outerAdapter = adapter;
    }

    /**
     * Returns false, so the long press is left unconsumed.
     */
    public boolean onLongClick(View view)
    {
        return false;
    }
}
