/*
 * Click listener that clears all selected balls on the activity.
 */
package com.tencent.QQLottery.kpc.dlc11x5.ui;

import android.view.View;

class Dlc11x5ChooseActivity$4
  implements View.OnClickListener
{
  final Dlc11x5ChooseActivity activity;

  Dlc11x5ChooseActivity$4(Dlc11x5ChooseActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    this.activity.clearSelectedBalls();
  }
}
