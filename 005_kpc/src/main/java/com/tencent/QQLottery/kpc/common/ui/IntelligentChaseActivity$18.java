/*
 * Confirm handler for the period-changed tip (type 4) when it is first created. It resubmits the
 * bet while needRefresh is still set, then clears the flag.
 */
package com.tencent.QQLottery.kpc.common.ui;

import android.view.View;

class IntelligentChaseActivity$18
  implements View.OnClickListener
{
  final IntelligentChaseActivity activity;

  IntelligentChaseActivity$18(IntelligentChaseActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.dismissTip();
    this.activity.startBet("");
    this.activity.needRefresh = false;
  }
}
