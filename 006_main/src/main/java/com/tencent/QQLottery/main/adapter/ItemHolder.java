/*
 * Holds the image and text views that CoolAdapter.getView looks up for one row.
 */
package com.tencent.QQLottery.main.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ItemHolder {
    ImageView imageView;
    TextView textView;

    private ItemHolder() {
    }

    ItemHolder(byte unused) {
        this();
    }
}
