/*
 * Receives updates from the bet-ball touch listener for the three position rows (first, second,
 * third) of the gd11x5 chooser. updateChooseNum keeps a ball out of the other two rows: when it is
 * present there, it is removed from that row's chooseBall map, the shared "gdx" calculator's count
 * for that row is decremented, and the row is redrawn. updateTotal then recomputes the bet count
 * and money from the rows and the calculator, shows or hides the profit tips, and pushes the
 * totals to the bottom bar.
 */
package com.tencent.QQLottery.kpc.gd11x5.ui;

import com.tencent.QQLottery.kpc.R;
import com.tencent.QQLottery.kpc.common.util.Dlc11x5Cal;
import com.tencent.QQLottery.kpc.common.util.SscCalUtil;
import com.tencent.QQLottery.kpc.common.view.Dlc11x5BetBallOnTouchListener$UpdateListener;
import com.tencent.QQLottery.util.AppData;
import com.tencent.cdk.business.BConstants;

class Gd11x5ChooseActivity$7
  implements Dlc11x5BetBallOnTouchListener$UpdateListener
{
  final Gd11x5ChooseActivity activity;

  Gd11x5ChooseActivity$7(Gd11x5ChooseActivity paramGd11x5ChooseActivity)
  {
    this.activity = paramGd11x5ChooseActivity;
  }

  public void updateChooseNum(int paramInt, String paramString)
  {
    // paramInt names the row the ball was touched in: 1, 2 and 3 mean first, second and third, and
    // any other value does nothing. Example: updateChooseNum(2, "05") with "05" held in the first
    // row removes it there, decrements the first-row count, and refreshes only that row.
    switch (paramInt)
    {
    case 1:
      if (this.activity.secondBetBall.chooseBall.keySet().contains(paramString))
      {
        // Each map removal is paired with a decrement, so the calculator's row count stays in step
        // with the chooseBall map it mirrors.
        this.activity.secondBetBall.chooseBall.remove(paramString);
        ((Dlc11x5Cal)SscCalUtil.getSscCal("gdx")).decrementSecondBall();
        this.activity.secondBetBall.refresh();
      }
      if (this.activity.thirdBetBall.chooseBall.keySet().contains(paramString))
      {
        this.activity.thirdBetBall.chooseBall.remove(paramString);
        ((Dlc11x5Cal)SscCalUtil.getSscCal("gdx")).decrementThirdBall();
        this.activity.thirdBetBall.refresh();
      }
      break;
    case 2:
      if (this.activity.firstBetBall.chooseBall.keySet().contains(paramString))
      {
        this.activity.firstBetBall.chooseBall.remove(paramString);
        ((Dlc11x5Cal)SscCalUtil.getSscCal("gdx")).decrementFirsteBall();
        this.activity.firstBetBall.refresh();
      }
      if (this.activity.thirdBetBall.chooseBall.keySet().contains(paramString))
      {
        this.activity.thirdBetBall.chooseBall.remove(paramString);
        ((Dlc11x5Cal)SscCalUtil.getSscCal("gdx")).decrementThirdBall();
        this.activity.thirdBetBall.refresh();
      }
      break;
    case 3:
      if (this.activity.firstBetBall.chooseBall.keySet().contains(paramString))
      {
        this.activity.firstBetBall.chooseBall.remove(paramString);
        ((Dlc11x5Cal)SscCalUtil.getSscCal("gdx")).decrementFirsteBall();
        this.activity.firstBetBall.refresh();
      }
      if (this.activity.secondBetBall.chooseBall.keySet().contains(paramString))
      {
        this.activity.secondBetBall.chooseBall.remove(paramString);
        ((Dlc11x5Cal)SscCalUtil.getSscCal("gdx")).decrementSecondBall();
        this.activity.secondBetBall.refresh();
      }
      break;
    default:
      break;
    }
  }

  public void updateTotal()
  {
    // Totals are refreshed only if at least one of the twelve minimum checks passes. If none pass,
    // two helpers run instead, and totalNum is whatever they leave it.
    if ((!this.activity.meetsR2Min()) && (!this.activity.meetsR3Min()) && (!this.activity.meetsR5Min()) && (!this.activity.meetsR7Min()) && (!this.activity.meetsR1Min()) && (!this.activity.meetsR4Min()) && (!this.activity.meetsR6Min()) && (!this.activity.meetsR8Min()) && (!this.activity.meetsQ2Min()) && (!this.activity.meetsZ2Min()) && (!this.activity.meetsQ3Min()) && (!this.activity.meetsZ3Min()))
    {
      Gd11x5ChooseActivity.access$1000(this.activity);
      Gd11x5ChooseActivity.access$1100(this.activity);
    }
    else
    {
      // The three row sizes are copied into the activity's counters before the calculator is asked
      // for the bet count.
      this.activity.chosenBallCount = this.activity.firstBetBall.chooseBall.size();
      this.activity.extraCounter = this.activity.secondBetBall.chooseBall.size();
      this.activity.auxCounter = this.activity.thirdBetBall.chooseBall.size();
      this.activity.totalNum = SscCalUtil.getSscCal("gdx").getBetCount(AppData.GD11X5_SPECIES);
      // Money is bets times the fixed unit price; for example, if EACH_PAY were 2, then 6 bets
      // give 12.
      this.activity.totalMoney = (this.activity.totalNum * BConstants.EACH_PAY);
    }
    // One or more bets shows the tips on a white background. Zero makes them INVISIBLE (their
    // space is kept) and sets the background fully transparent.
    if (this.activity.totalNum >= 1L)
    {
      Gd11x5ChooseActivity.access$1300(this.activity);
      this.activity.profitTipsLayout.setVisibility(0);
      this.activity.profitTipsView.setVisibility(0);
      this.activity.profitTipsView.setBackgroundColor(this.activity.getResources().getColor(R.color.white));
    }
    else
    {
      this.activity.profitTipsLayout.setVisibility(4);
      this.activity.profitTipsView.setVisibility(4);
      this.activity.profitTipsView.getBackground().setAlpha(0);
    }
    // The bottom bar is updated on every call, whichever branch ran above.
    this.activity.chooseBottomView.setZhushuAndMoney(this.activity.totalNum, this.activity.totalMoney);
  }
}
