package com.tencent.QQLottery.topic.view;

import android.view.View;

import com.tencent.QQLottery.topic.R;

class BuySucessPopView$1
  implements View.OnClickListener
{
  final BuySucessPopView view;

  BuySucessPopView$1(BuySucessPopView view)
  {
    this.view = view;
  }

  /**
   * Each button closes the dialog before notifying. The listener is not null-checked, so
   * bindLayout must receive one.
   */
  public void onClick(View v)
  {
    switch (v.getId())
    {
    default:
      return;
    case R.id.topic_bet_pop_close:
      this.view.closePopDialog();
      return;
    case R.id.topic_buy_pop_go_on_jc:
      this.view.closePopDialog();
      this.view.listener.goOnJc();
      return;
    // The publish case falls through to the shared code after the switch.
    case R.id.topic_buy_pop_publish:
    }
    this.view.closePopDialog();
    this.view.listener.publishIdea();
  }
}
