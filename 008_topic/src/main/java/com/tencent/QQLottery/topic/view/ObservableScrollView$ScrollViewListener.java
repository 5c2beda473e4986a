package com.tencent.QQLottery.topic.view;

public interface ObservableScrollView$ScrollViewListener
{
  /**
   * Receives the view, the new x and y, then the old x and y.
   */
  public abstract void onScrollChanged(ObservableScrollView paramObservableScrollView, int paramInt1, int paramInt2, int paramInt3, int paramInt4);
}
