/*
 * Shared click handler for every pass-type checkbox. The first click on any of them clears
 * defaultGuoGuanType; later clicks do nothing.
 */
package com.tencent.QQLottery.jjc.jczq.ui;

import android.view.View;

class JczqHhBuyActivity$1 implements View.OnClickListener {
    final JczqHhBuyActivity activity;

    JczqHhBuyActivity$1(JczqHhBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.defaultGuoGuanType) {
            activity.defaultGuoGuanType = false;
        }
    }
}
