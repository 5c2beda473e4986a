package com.tencent.QQLottery.topic.view;

import android.view.View;

public abstract interface AutoScrollPoster$OnItemViewClickListener
{
  /**
   * Receives the clicked view and its poster item, typed as Object.
   */
  public abstract void onItemViewClick(View view, Object item);
}
