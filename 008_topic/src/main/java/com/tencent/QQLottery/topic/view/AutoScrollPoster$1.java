package com.tencent.QQLottery.topic.view;

import com.tencent.QQLottery.topic.model.GuessCircleHomeConfig;
import android.view.View;

import com.tencent.QQLottery.topic.model.GuessCircleHomeConfig.Poster;

class AutoScrollPoster$1
  implements View.OnClickListener
{
  final AutoScrollPoster poster;
  final GuessCircleHomeConfig.Poster item;

  AutoScrollPoster$1(AutoScrollPoster poster, GuessCircleHomeConfig.Poster item)
  {
    this.poster = poster;
    this.item = item;
  }

  /**
   * The listener is read at click time, so one set after the page was built still gets clicks.
   * With no listener set, clicks are ignored.
   */
  public void onClick(View view)
  {
    if (this.poster.itemClickListener != null)
      this.poster.itemClickListener.onItemViewClick(view, this.item);
  }
}
