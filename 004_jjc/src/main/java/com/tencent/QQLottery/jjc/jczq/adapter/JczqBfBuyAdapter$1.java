package com.tencent.QQLottery.jjc.jczq.adapter;

import android.view.View;

import com.tencent.QQLottery.jjc.jczq.view.JczqBfSelectResultWindow;
import com.tencent.QQLottery.model.JczqSchema;

/**
 * Row click handler. Shows the score selection window for the schema captured at bind time,
 * anchored at the adapter's anchorView and reporting to its resultListener.
 */
class JczqBfBuyAdapter$1
        implements android.view.View.OnClickListener
{
    final JczqBfBuyAdapter outerAdapter;
    final JczqSchema schema;

    JczqBfBuyAdapter$1(JczqBfBuyAdapter adapter, JczqSchema schema)
    {
        outerAdapter = adapter;
        this.schema = schema;
    }

    public void onClick(View view)
    {
        JczqBfSelectResultWindow.getSelectResultWindow(outerAdapter.mContext, outerAdapter.anchorView).show(schema, outerAdapter.anchorView, outerAdapter.resultListener);
    }
}
