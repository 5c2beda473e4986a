/*
 * Confirm handler installed when the exit tip (type 1) is shown again on the existing dialog. It
 * closes the tip and finishes the activity.
 */
package com.tencent.QQLottery.kpc.common.ui;

import android.view.View;

class IntelligentChaseActivity$11
  implements View.OnClickListener
{
  final IntelligentChaseActivity activity;

  IntelligentChaseActivity$11(IntelligentChaseActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.dismissTip();
    this.activity.context.finish();
  }
}
