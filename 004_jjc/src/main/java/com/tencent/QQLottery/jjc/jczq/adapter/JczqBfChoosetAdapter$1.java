package com.tencent.QQLottery.jjc.jczq.adapter;

import android.view.View;

import com.tencent.QQLottery.model.JczqSchema;

/**
 * Summary click handler. Forwards the schema captured at bind time to onChooseResult on the owning
 * adapter.
 */
class JczqBfChoosetAdapter$1
        implements View.OnClickListener
{
    final JczqBfChoosetAdapter outerAdapter;
    final JczqSchema schema;

    JczqBfChoosetAdapter$1(JczqBfChoosetAdapter adapter, JczqSchema schema)
    {
        outerAdapter = adapter;
        this.schema = schema;
    }

    public void onClick(View view)
    {
        outerAdapter.onChooseResult(schema);
    }
}
