/*
 * Runnable that runs an activity helper and then makes the last child of scrollAnchorLayout
 * INVISIBLE, so that child keeps its layout space.
 */
package com.tencent.QQLottery.kpc.gd11x5.ui;

class Gd11x5ChooseActivity$9
  implements Runnable
{
  final Gd11x5ChooseActivity activity;

  Gd11x5ChooseActivity$9(Gd11x5ChooseActivity paramGd11x5ChooseActivity)
  {
    this.activity = paramGd11x5ChooseActivity;
  }

  public void run()
  {
    Gd11x5ChooseActivity.access$4900(this.activity);
    // Index getChildCount() - 1 picks the last child of the anchor layout.
    this.activity.scrollAnchorLayout.getChildAt(-1 + this.activity.scrollAnchorLayout.getChildCount()).setVisibility(4);
  }
}
