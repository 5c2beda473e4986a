package com.tencent.QQLottery.topic.view;

public abstract interface PinglunView$OnLoadPinglunListener
{
  /**
   * Receives the number of items already in the adapter when more are requested.
   */
  public abstract void onLoadPinglun(int loadedCount);

  //刷新评论数据
  public abstract void onRefreshPinglun();
}
