/*
 * Image-fetch callback for DynamicCard that ignores every message, so fetch results trigger no
 * card logic.
 */
package com.tencent.QQLottery.main.view;

import android.os.Handler;
import android.os.Message;

final class DynamicCardNoopImageHandler extends Handler {
    final DynamicCard card;

    DynamicCardNoopImageHandler(DynamicCard card) {
        this.card = card;
    }

    public final void handleMessage(Message message) {
    }
}
