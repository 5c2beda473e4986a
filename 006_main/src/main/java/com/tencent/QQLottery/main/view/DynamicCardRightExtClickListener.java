/*
 * Handles taps on DynamicCard's right extension area: each tap logs "home_dynamic_right_ext" with
 * no extra arguments, then jumps to the tapped view's tag, if any, as a scheme via CPJCFactory.
 */
package com.tencent.QQLottery.main.view;

import android.view.View;

import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.stat.StatService;

final class DynamicCardRightExtClickListener implements View.OnClickListener {
    final DynamicCard card;

    DynamicCardRightExtClickListener(DynamicCard card) {
        this.card = card;
    }

    public final void onClick(View view) {

        StatService.trackCustomEvent(card.activity, "home_dynamic_right_ext", new String[0]);

        if (view.getTag() != null)
            CPJCFactory.getInstance().JumpToScheme(card.activity, view.getTag().toString());
    }
}
