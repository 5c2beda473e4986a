/*
 * Same panel toggle as the other period-guarded listener, but when periodValid is false the click
 * is simply dropped, with no message and no period refresh.
 */
package com.tencent.QQLottery.kpc.gd11x5.ui;

import android.view.View;

class Gd11x5ChooseActivity$6
  implements View.OnClickListener
{
  final Gd11x5ChooseActivity activity;

  Gd11x5ChooseActivity$6(Gd11x5ChooseActivity paramGd11x5ChooseActivity)
  {
    this.activity = paramGd11x5ChooseActivity;
  }

  public void onClick(View paramView)
  {
    if (!this.activity.periodValid)
      return;
    this.activity.kjtbHeightListener.getHeight();
    this.activity.svChoose.getDescPosition(this.activity.svChoose);
    // Flipping mKjLLVisit before the test means true now means the panel should open.
    this.activity.mKjLLVisit = (!this.activity.mKjLLVisit);
    if (this.activity.mKjLLVisit)
    {
      this.activity.openKJ();
      return;
    }
    this.activity.closeKJ();
  }
}
