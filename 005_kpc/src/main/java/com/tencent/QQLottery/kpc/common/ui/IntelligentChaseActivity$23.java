/*
 * Cancel listener of the scheme editing dialog. It resets both target fields to the last applied
 * rate and amount, so abandoned edits do not linger, then dismisses the dialog. The rate is shown
 * as round(rate − 0.5), which rounds positive values down, so 50.7 shows as 50.
 */
package com.tencent.QQLottery.kpc.common.ui;

import android.content.DialogInterface;

class IntelligentChaseActivity$23
  implements DialogInterface.OnCancelListener
{
  final IntelligentChaseActivity activity;

  IntelligentChaseActivity$23(IntelligentChaseActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onCancel(DialogInterface dialog)
  {
    this.activity.profitRateEdit.setText(String.valueOf(Math.round(this.activity.resultRate.floatValue() - 0.5)));
    this.activity.profitAmountEdit.setText(String.valueOf(this.activity.resultAmount));
    dialog.dismiss();
  }
}
