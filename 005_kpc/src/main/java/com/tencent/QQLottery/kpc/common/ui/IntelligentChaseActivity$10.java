/*
 * Cancel listener attached to the cancelable exit tip (showTip type 1) when that dialog is first
 * created. Cancelling does nothing beyond closing the dialog.
 */
package com.tencent.QQLottery.kpc.common.ui;

import android.content.DialogInterface;

class IntelligentChaseActivity$10
  implements DialogInterface.OnCancelListener
{
  final IntelligentChaseActivity activity;

  IntelligentChaseActivity$10(IntelligentChaseActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onCancel(DialogInterface dialog)
  {
  }
}
