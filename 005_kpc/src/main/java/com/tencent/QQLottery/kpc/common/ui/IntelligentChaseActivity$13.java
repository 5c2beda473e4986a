/*
 * Cancel listener attached to the over-limit tip (type 2) when it is first created. It adds
 * nothing to the dialog's own cancel.
 */
package com.tencent.QQLottery.kpc.common.ui;

import android.content.DialogInterface;

class IntelligentChaseActivity$13
  implements DialogInterface.OnCancelListener
{
  final IntelligentChaseActivity activity;

  IntelligentChaseActivity$13(IntelligentChaseActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onCancel(DialogInterface dialog)
  {
  }
}
