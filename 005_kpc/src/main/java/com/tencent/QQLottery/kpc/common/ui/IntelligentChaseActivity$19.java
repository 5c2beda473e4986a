/*
 * Cancel listener attached to the period-changed tip (type 4) at creation. It leaves needRefresh
 * and the scheme as they are.
 */
package com.tencent.QQLottery.kpc.common.ui;

import android.content.DialogInterface;

class IntelligentChaseActivity$19
  implements DialogInterface.OnCancelListener
{
  final IntelligentChaseActivity activity;

  IntelligentChaseActivity$19(IntelligentChaseActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onCancel(DialogInterface dialog)
  {
  }
}
