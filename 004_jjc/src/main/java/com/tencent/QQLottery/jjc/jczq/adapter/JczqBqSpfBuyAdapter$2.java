package com.tencent.QQLottery.jjc.jczq.adapter;

import android.view.View;

class JczqBqSpfBuyAdapter$2
        implements View.OnLongClickListener
{
    final JczqBqSpfBuyAdapter outerAdapter;

    JczqBqSpfBuyAdapter$2(JczqBqSpfBuyAdapter adapter)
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
