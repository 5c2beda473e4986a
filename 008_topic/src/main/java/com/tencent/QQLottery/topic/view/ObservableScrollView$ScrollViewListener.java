package com.tencent.QQLottery.topic.view;

public interface ObservableScrollView$ScrollViewListener
{
  /**
   * Receives the view, the new x and y, then the old x and y.
   */
  public abstract void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
}
