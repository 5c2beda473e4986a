/*
 * Cancel listener attached to the too-few-periods tip (type 3) at creation. Cancelling does
 * nothing further.
 */
package com.tencent.QQLottery.kpc.common.ui;

import android.content.DialogInterface;

class IntelligentChaseActivity$16
  implements DialogInterface.OnCancelListener
{
  final IntelligentChaseActivity activity;

  IntelligentChaseActivity$16(IntelligentChaseActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onCancel(DialogInterface dialog)
  {
  }
}
