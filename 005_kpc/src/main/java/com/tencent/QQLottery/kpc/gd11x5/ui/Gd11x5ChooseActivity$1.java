/*
 * Click listener that forwards every click on its view to a static helper of the owning
 * Gd11x5ChooseActivity (access$2900) and ignores which view was clicked.
 */
package com.tencent.QQLottery.kpc.gd11x5.ui;

import android.view.View;

class Gd11x5ChooseActivity$1
  implements View.OnClickListener
{
  final Gd11x5ChooseActivity activity;

  Gd11x5ChooseActivity$1(Gd11x5ChooseActivity paramGd11x5ChooseActivity)
  {
    this.activity = paramGd11x5ChooseActivity;
  }

  public void onClick(View paramView)
  {
    Gd11x5ChooseActivity.access$2900(this.activity);
  }
}
