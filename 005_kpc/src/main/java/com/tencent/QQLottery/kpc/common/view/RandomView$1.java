package com.tencent.QQLottery.kpc.common.view;

import android.app.Activity;
import android.view.View;

class RandomView$1
  implements View.OnClickListener
{
  final RandomView randomView;

  RandomView$1(RandomView randomView)
  {
    this.randomView = randomView;
  }

  /**
   * The view's context must be an Activity, or this cast throws.
   */
  public void onClick(View view)
  {
    ((Activity)this.randomView.context).finish();
  }
}
