package com.tencent.QQLottery.topic.view;

/**
 * Both methods are called after the dialog has been dismissed.
 */
public abstract interface BuySucessPopView$BetSucessListener
{
  public abstract void publishIdea();

  public abstract void goOnJc();
}
