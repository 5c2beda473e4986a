package com.tencent.other.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the views of one bank card row for reuse.
 */
class MyBankListAdapter$ViewHolder {
    final MyBankListAdapter adapter;
    TextView bankNameText;
    TextView bankTypeText;
    ImageView deleteButton;
    ImageView logoImage;
    TextView tailNumberText;

    MyBankListAdapter$ViewHolder(MyBankListAdapter adapter) {
        this.adapter = adapter;
    }
}
