/*
 * Click listener that forwards every click to the activity's access$2900 helper, whichever view
 * was clicked.
 */
package com.tencent.QQLottery.kpc.dlc11x5.ui;

import android.view.View;

class Dlc11x5ChooseActivity$1
  implements View.OnClickListener
{
  final Dlc11x5ChooseActivity activity;

  Dlc11x5ChooseActivity$1(Dlc11x5ChooseActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    Dlc11x5ChooseActivity.access$2900(this.activity);
  }
}
