/*
 * On click, opens or closes the draw-result panel (openKJ/closeKJ), but only while periodValid is
 * set. Otherwise it shows a pending message and starts the period info update instead.
 */
package com.tencent.QQLottery.kpc.gd11x5.ui;

import android.view.View;

class Gd11x5ChooseActivity$5
  implements View.OnClickListener
{
  final Gd11x5ChooseActivity activity;

  Gd11x5ChooseActivity$5(Gd11x5ChooseActivity paramGd11x5ChooseActivity)
  {
    this.activity = paramGd11x5ChooseActivity;
  }

  public void onClick(View paramView)
  {
    if (!this.activity.periodValid)
    {
      // The Chinese text says the period number is being fetched; it is set just before
      // mPeroidInfoUpdate is started.
      this.activity.pendingPeroidText = "正在获取期号...";
      this.activity.mPeroidInfoUpdate.start();
      return;
    }
    this.activity.kjtbHeightListener.getHeight();
    this.activity.svChoose.getDescPosition(this.activity.svChoose);
    // The flag flips first, so it already holds the new state when openKJ or closeKJ is chosen.
    this.activity.mKjLLVisit = (!this.activity.mKjLLVisit);
    if (this.activity.mKjLLVisit)
    {
      this.activity.openKJ();
      return;
    }
    this.activity.closeKJ();
  }
}
