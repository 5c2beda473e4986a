package com.tencent.QQLottery.jjc.jczq.adapter;

import android.view.View;

import com.tencent.QQLottery.model.JczqSchema;

/**
 * Row click handler. Shows the adapter's cached bqspf window for the schema captured at bind time,
 * anchored at anchorView.
 */
class JczqBqSpfBuyAdapter$1
        implements android.view.View.OnClickListener
{
    final JczqBqSpfBuyAdapter outerAdapter;
    final JczqSchema schema;

    JczqBqSpfBuyAdapter$1(JczqBqSpfBuyAdapter adapter, JczqSchema schema)
    {
        outerAdapter = adapter;
        this.schema = schema;
    }

    public void onClick(View view)
    {
        outerAdapter.selectResultWindow.show(schema, outerAdapter.anchorView, outerAdapter.resultListener);
    }
}
