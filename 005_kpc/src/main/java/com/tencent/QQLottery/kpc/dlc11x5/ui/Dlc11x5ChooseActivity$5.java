/*
 * Click listener that toggles the KJ panel. While the period is not valid, it shows a pending tip
 * and starts mPeroidInfoUpdate instead.
 */
package com.tencent.QQLottery.kpc.dlc11x5.ui;

import android.view.View;

class Dlc11x5ChooseActivity$5
  implements View.OnClickListener
{
  final Dlc11x5ChooseActivity activity;

  Dlc11x5ChooseActivity$5(Dlc11x5ChooseActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    // With no valid period, the tip says the period number is being fetched and the panel state is
    // left unchanged.
    if (!this.activity.periodValid)
    {
      this.activity.pendingTip = "正在获取期号...";
      this.activity.mPeroidInfoUpdate.start();
      return;
    }
    // The height and scroll position are read before the flag flips, and then openKJ or closeKJ
    // follows the new value of mKjLLVisit.
    this.activity.kjtbHeightListener.getHeight();
    this.activity.svChoose.getDescPosition(this.activity.svChoose);
    this.activity.mKjLLVisit = !this.activity.mKjLLVisit;
    if (this.activity.mKjLLVisit)
    {
      this.activity.openKJ();
      return;
    }
    this.activity.closeKJ();
  }
}
