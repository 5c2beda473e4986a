package com.tencent.other.adapter;

import android.widget.TextView;

/**
 * Keeps one row's three TextViews in its tag so recycled rows skip findViewById.
 */
class FeedBackAdapter$ViewHolder
  {
    TextView  timeText;
    TextView  contentText;
    TextView  statusText;
    final FeedBackAdapter adapter;

    FeedBackAdapter$ViewHolder(FeedBackAdapter adapter)
    {
      this.adapter = adapter;
    }
  }
