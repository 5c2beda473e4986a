package com.tencent.QQLottery.topic.view;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class ArrowProgress$1
  implements ViewTreeObserver.OnGlobalLayoutListener
{
  final ArrowProgress arrowProgress;

  ArrowProgress$1(ArrowProgress arrowProgress)
  {
    this.arrowProgress = arrowProgress;
  }

  /**
   * The listener removes itself first, so later layouts and setProgress calls never resize the
   * arrow.
   */
  public void onGlobalLayout()
  {
    // Size the progress image to the given percentage of the measured content width
    this.arrowProgress.contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    // For example, width 400 and progress 50 give 200. Integer division truncates, and progress
    // above 100 exceeds the content width.
    this.arrowProgress.progressWidth = (this.arrowProgress.contentView.getMeasuredWidth() * this.arrowProgress.progress / 100);
    this.arrowProgress.progressHeight = this.arrowProgress.contentView.getMeasuredHeight();
    ViewGroup.LayoutParams layoutParams = this.arrowProgress.progressView.getLayoutParams();
    layoutParams.width = this.arrowProgress.progressWidth;
    layoutParams.height = this.arrowProgress.progressHeight;
    this.arrowProgress.progressView.setLayoutParams(layoutParams);
  }
}
