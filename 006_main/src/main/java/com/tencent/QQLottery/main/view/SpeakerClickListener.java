/*
 * Click handler for SpeakerView bulletin items. It records a "home_bulletin" stat event with the
 * view's context, then opens the scheme stored in the clicked view's tag; untagged views only log
 * the event.
 */
package com.tencent.QQLottery.main.view;

import android.view.View;

import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.stat.StatService;

/**
 * 喇叭点击响应事件
 */
final class SpeakerClickListener implements View.OnClickListener {
    final SpeakerView speakerView;

    SpeakerClickListener(SpeakerView speakerView) {
        this.speakerView = speakerView;
    }

    @Override
    public final void onClick(View v) {
        StatService.trackCustomEvent(speakerView.context, "home_bulletin");
        if (v.getTag() != null) {
            CPJCFactory.getInstance().JumpToScheme(speakerView.context, v.getTag().toString());
        }
    }
}
