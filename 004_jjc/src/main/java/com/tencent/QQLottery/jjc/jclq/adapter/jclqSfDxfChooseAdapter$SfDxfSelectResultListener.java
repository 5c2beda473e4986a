package com.tencent.QQLottery.jjc.jclq.adapter;

import com.tencent.QQLottery.model.JclqSchema;

/**
 * onCheckMax is asked before a result is selected, and false refuses it. onSelectResult receives
 * the live selection array after every click.
 */
public interface jclqSfDxfChooseAdapter$SfDxfSelectResultListener {
    void onSelectResult(JclqSchema jclqSchema, boolean[] selectResult);

    boolean onCheckMax(String playId);
}
