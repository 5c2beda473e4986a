/*
 * Click listener that toggles the KJ panel like the listener above, but does nothing at all when
 * the period is not valid.
 */
package com.tencent.QQLottery.kpc.dlc11x5.ui;

import android.view.View;

class Dlc11x5ChooseActivity$6
  implements View.OnClickListener
{
  final Dlc11x5ChooseActivity activity;

  Dlc11x5ChooseActivity$6(Dlc11x5ChooseActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    if (this.activity.periodValid)
    {
      // The height and scroll position are read first, then mKjLLVisit flips and the panel opens
      // or closes to match.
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
}
