package com.tencent.QQLottery.main.view;

import android.os.Handler;
import android.os.Message;

/**
 * Handler that ignores every message, so image fetch results need no follow-up here.
 */
final class NoopImageHandler2 extends Handler {
    final DynamicCard card;

    NoopImageHandler2(DynamicCard card) {
        this.card = card;
    }

    public final void handleMessage(Message message) {
    }
}
