/*
 * Holds a BillView reference and overrides nothing, so messages get Handler's default handling.
 */
package com.tencent.QQLottery.main.view;

import android.os.Handler;

final class BillViewImageHandler extends Handler {
    final BillView billView;

    BillViewImageHandler(BillView billView) {
        this.billView = billView;
    }
}
