/*
 * Click listener that calls the activity's clearChosenBalls, whichever view was clicked.
 */
package com.tencent.QQLottery.kpc.gd11x5.ui;

import android.view.View;

class Gd11x5ChooseActivity$4
  implements View.OnClickListener
{
  final Gd11x5ChooseActivity activity;

  Gd11x5ChooseActivity$4(Gd11x5ChooseActivity paramGd11x5ChooseActivity)
  {
    this.activity = paramGd11x5ChooseActivity;
  }

  public void onClick(View paramView)
  {
    this.activity.clearChosenBalls();
  }
}
