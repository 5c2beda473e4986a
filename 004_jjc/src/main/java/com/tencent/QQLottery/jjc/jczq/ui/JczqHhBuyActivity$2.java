/*
 * Back-arrow handler set on the top bar in initView; it forwards the tap to onBackPressEvent.
 */
package com.tencent.QQLottery.jjc.jczq.ui;

import android.view.View;

class JczqHhBuyActivity$2 implements View.OnClickListener {
    final JczqHhBuyActivity activity;

    JczqHhBuyActivity$2(JczqHhBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressEvent();
    }
}
