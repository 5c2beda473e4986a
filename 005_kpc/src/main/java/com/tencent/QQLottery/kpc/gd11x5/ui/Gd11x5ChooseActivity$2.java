/*
 * Click listener that runs an activity helper, clears the chosen balls, and then opens the buy
 * page for a result, passing the gd11x5 scheme list and species.
 */
package com.tencent.QQLottery.kpc.gd11x5.ui;

import android.view.View;

import com.tencent.QQLottery.kpc.common.util.KpChooseBaseUtil;
import com.tencent.QQLottery.util.AppData;

class Gd11x5ChooseActivity$2
  implements View.OnClickListener
{
  final Gd11x5ChooseActivity activity;

  Gd11x5ChooseActivity$2(Gd11x5ChooseActivity paramGd11x5ChooseActivity)
  {
    this.activity = paramGd11x5ChooseActivity;
  }

  public void onClick(View paramView)
  {
    Gd11x5ChooseActivity.access$5000(this.activity);
    this.activity.clearChosenBalls();
    // "gdx" is the same key that the touch update listener passes to SscCalUtil.getSscCal for this
    // activity's calculator.
    KpChooseBaseUtil.forwardToBuyPageForResult(this.activity.context, "Gd11x5Choose_Gd11x5Buy", AppData.GD11X5_SCHEMALIST, AppData.GD11X5_SPECIES, "gdx");
  }
}
