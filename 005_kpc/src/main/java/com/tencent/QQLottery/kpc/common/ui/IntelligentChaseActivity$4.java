/*
 * Lets a tap on the label beside the stop-when-win checkbox toggle the box. startBet reads the box
 * to choose stop type "4" or "0".
 */
package com.tencent.QQLottery.kpc.common.ui;

import android.view.View;

class IntelligentChaseActivity$4
  implements View.OnClickListener
{
  final IntelligentChaseActivity activity;

  IntelligentChaseActivity$4(IntelligentChaseActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.stopWhenWinCheckBox.setChecked(!this.activity.stopWhenWinCheckBox.isChecked());
  }
}
