package com.tencent.QQLottery.main.view;

import android.os.Handler;

final class BillViewHandler2 extends Handler {
    final BillView billView;

    BillViewHandler2(BillView billView) {
        this.billView = billView;
    }
}
