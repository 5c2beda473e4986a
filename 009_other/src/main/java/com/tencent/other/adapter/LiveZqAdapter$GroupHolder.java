package com.tencent.other.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the arrow and date views of a recycled group row.
 */
class LiveZqAdapter$GroupHolder {
    final LiveZqAdapter adapter;
    ImageView arrowIcon;
    TextView dateText;

    LiveZqAdapter$GroupHolder(LiveZqAdapter adapter) {
        this.adapter = adapter;
    }
}
