/*
 * Click listener for the add action. It reports a "choose_add" event through StatService with the
 * lottery code. When access$6300 returns true, it runs access$6400 and then selectOneLotty.
 * Otherwise it goes to the buy list page if any play mode has balls selected, and shows the check
 * error if none does.
 */
package com.tencent.QQLottery.kpc.dlc11x5.ui;

import android.view.View;

import com.tencent.QQLottery.util.AppData;
import com.tencent.stat.StatService;

class Dlc11x5ChooseActivity$3
  implements View.OnClickListener
{
  final Dlc11x5ChooseActivity activity;

  Dlc11x5ChooseActivity$3(Dlc11x5ChooseActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    StatService.trackCustomEvent(this.activity.context, "choose_add", new String[] { this.activity.lotteryCode });
    if (Dlc11x5ChooseActivity.access$6300(this.activity))
    {
      Dlc11x5ChooseActivity.access$6400(this.activity);
      this.activity.selectOneLotty();
      return;
    }
    // The body returns on its first pass, so this loop acts as a single test: any one of the
    // twelve mode checks being true sends the selection to the buy list page.
    while ((this.activity.isR1BallSelected()) || (this.activity.isR2BallSelected()) || (this.activity.isR3BallSelected()) || (this.activity.isR5BallSelected()) || (this.activity.isR7BallSelected()) || (this.activity.isR4BallSelected()) || (this.activity.isR6BallSelected()) || (this.activity.isR8BallSelected()) || (this.activity.isQ2BallSelected()) || (this.activity.isZ2BallSelected()) || (this.activity.isQ3BallSelected()) || (this.activity.isZ3BallSelected()))
    {
      this.activity.CheckAndGotoBuyListPage(AppData.DLC_SCHEMALIST);
      return;
    }
    this.activity.displayCheckErrorInfo();
  }
}
