/*
 * Confirm handler used when the too-few-periods tip (type 3) is shown again. It only dismisses the
 * tip.
 */
package com.tencent.QQLottery.kpc.common.ui;

import android.view.View;

class IntelligentChaseActivity$17
  implements View.OnClickListener
{
  final IntelligentChaseActivity activity;

  IntelligentChaseActivity$17(IntelligentChaseActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.dismissTip();
  }
}
