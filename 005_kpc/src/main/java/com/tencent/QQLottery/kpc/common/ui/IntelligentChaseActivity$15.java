/*
 * Confirm handler for the too-few-periods tip (type 3) when it is first created. It only closes
 * the tip and leaves the shorter generated scheme in place.
 */
package com.tencent.QQLottery.kpc.common.ui;

import android.view.View;

class IntelligentChaseActivity$15
  implements View.OnClickListener
{
  final IntelligentChaseActivity activity;

  IntelligentChaseActivity$15(IntelligentChaseActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.dismissTip();
  }
}
