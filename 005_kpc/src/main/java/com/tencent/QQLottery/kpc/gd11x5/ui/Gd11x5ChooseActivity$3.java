/*
 * Handles the add button. It first records a "choose_add" statistics event tagged with the
 * activity's lotteryCode, then branches on a flag that access$6300 returns. When the flag is
 * false, it checks the twelve play-type minimums and either shows the check error or continues to
 * the buy list page. When the flag is true, it runs another helper and then calls selectOneLotty.
 */
package com.tencent.QQLottery.kpc.gd11x5.ui;

import android.view.View;

import com.tencent.QQLottery.util.AppData;
import com.tencent.stat.StatService;

class Gd11x5ChooseActivity$3
  implements View.OnClickListener
{
  final Gd11x5ChooseActivity activity;

  Gd11x5ChooseActivity$3(Gd11x5ChooseActivity paramGd11x5ChooseActivity)
  {
    this.activity = paramGd11x5ChooseActivity;
  }

  public void onClick(View paramView)
  {
    StatService.trackCustomEvent(this.activity.context, "choose_add", new String[] { this.activity.lotteryCode });
    if (!Gd11x5ChooseActivity.access$6300(this.activity))
    {
      // The error shows only when all twelve meets*Min checks fail (R1 to R8, Q2, Z2, Q3, Z3); one
      // play type with enough balls is enough to continue.
      if ((!this.activity.meetsR1Min()) && (!this.activity.meetsR2Min()) && (!this.activity.meetsR3Min()) && (!this.activity.meetsR5Min()) && (!this.activity.meetsR7Min()) && (!this.activity.meetsR4Min()) && (!this.activity.meetsR6Min()) && (!this.activity.meetsR8Min()) && (!this.activity.meetsQ2Min()) && (!this.activity.meetsZ2Min()) && (!this.activity.meetsQ3Min()) && (!this.activity.meetsZ3Min()))
      {
        this.activity.displayCheckErrorInfo();
        return;
      }
      this.activity.CheckAndGotoBuyListPage(AppData.GD11X5_SCHEMALIST);
      return;
    }
    Gd11x5ChooseActivity.access$6400(this.activity);
    this.activity.selectOneLotty();
  }
}
