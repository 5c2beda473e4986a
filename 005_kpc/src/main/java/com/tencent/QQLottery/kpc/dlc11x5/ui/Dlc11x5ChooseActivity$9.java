/*
 * Runnable that calls the activity's access$4900 helper and then hides the last child of
 * ballContainerLayout. Visibility 4 is View.INVISIBLE, so the hidden child still takes up space.
 */
package com.tencent.QQLottery.kpc.dlc11x5.ui;

class Dlc11x5ChooseActivity$9
  implements Runnable
{
  final Dlc11x5ChooseActivity activity;

  Dlc11x5ChooseActivity$9(Dlc11x5ChooseActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    Dlc11x5ChooseActivity.access$4900(this.activity);
    this.activity.ballContainerLayout.getChildAt(-1 + this.activity.ballContainerLayout.getChildCount()).setVisibility(4);
  }
}
