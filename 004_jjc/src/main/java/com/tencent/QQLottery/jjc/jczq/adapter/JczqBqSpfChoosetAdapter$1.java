package com.tencent.QQLottery.jjc.jczq.adapter;

import android.view.View;

import com.tencent.QQLottery.model.JczqSchema;

/**
 * Summary click handler. Passes the schema captured at bind time to the owning adapter's
 * onChooseResult.
 */
class JczqBqSpfChoosetAdapter$1
        implements View.OnClickListener
{
    final JczqBqSpfChoosetAdapter outerAdapter;
    final JczqSchema schema;

    JczqBqSpfChoosetAdapter$1(JczqBqSpfChoosetAdapter adapter, JczqSchema schema)
    {
        outerAdapter = adapter;
        this.schema = schema;
    }

    public void onClick(View view)
    {
        outerAdapter.onChooseResult(schema);
    }
}
