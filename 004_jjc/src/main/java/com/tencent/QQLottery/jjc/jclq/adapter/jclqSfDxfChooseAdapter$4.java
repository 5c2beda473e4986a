package com.tencent.QQLottery.jjc.jclq.adapter;

import android.view.View;

import com.tencent.QQLottery.jjc.common.util.JcTools;
import com.tencent.QQLottery.model.JclqSchema;

class jclqSfDxfChooseAdapter$4
        implements View.OnClickListener {
    final jclqSfDxfChooseAdapter adapter;
    final JclqSchema schema;

    jclqSfDxfChooseAdapter$4(jclqSfDxfChooseAdapter adapter, JclqSchema schema) {
        this.adapter = adapter;
        this.schema = schema;
    }

    @Override
    public void onClick(View view) {
        JcTools.gotoLiveLq(this.adapter.context, this.schema.betmid);
    }
}
