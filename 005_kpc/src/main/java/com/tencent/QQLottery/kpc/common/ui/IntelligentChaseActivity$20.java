/*
 * Confirm handler used when the period-changed tip (type 4) is shown again. Like the first-created
 * one, it bets again using the server-supplied period and then clears needRefresh.
 */
package com.tencent.QQLottery.kpc.common.ui;

import android.view.View;

class IntelligentChaseActivity$20
  implements View.OnClickListener
{
  final IntelligentChaseActivity activity;

  IntelligentChaseActivity$20(IntelligentChaseActivity activity)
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
