package com.tencent.QQLottery.util;

import com.tencent.QQLottery.model.ClickRecord;

import java.util.List;

class ClickRecordManager$1 implements Runnable {
    /**
     * Set this before run. A null list throws NullPointerException.
     */
    List records;

    public void run() {
        for (int i=0; i<records.size(); i++) {
            ClickRecord clickRecord = new ClickRecord();
        }
    }
}
