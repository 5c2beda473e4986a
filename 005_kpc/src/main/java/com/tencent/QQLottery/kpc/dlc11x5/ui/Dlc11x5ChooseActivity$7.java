/*
 * Listener that the ball views notify on touch. updateChooseNum keeps the three position views
 * from sharing a ball, and updateTotal recomputes the bet count and cost and then refreshes the
 * profit tips and the bottom bar. Both methods write straight into the activity's public fields
 * and into the shared "dlc" calculator from SscCalUtil. That calculator's per-position counters
 * are decremented alongside each removal so they stay equal to the sizes of the views' chooseBall
 * maps.
 */
package com.tencent.QQLottery.kpc.dlc11x5.ui;

import android.view.View;

import com.tencent.QQLottery.kpc.R;
import com.tencent.QQLottery.kpc.common.util.Dlc11x5Cal;
import com.tencent.QQLottery.kpc.common.util.SscCalUtil;
import com.tencent.QQLottery.kpc.common.view.Dlc11x5BetBallOnTouchListener$UpdateListener;
import com.tencent.QQLottery.util.AppData;
import com.tencent.cdk.business.BConstants;

class Dlc11x5ChooseActivity$7
  implements Dlc11x5BetBallOnTouchListener$UpdateListener
{
  final Dlc11x5ChooseActivity activity;

  Dlc11x5ChooseActivity$7(Dlc11x5ChooseActivity activity)
  {
    this.activity = activity;
  }

  /**
   * position is 1, 2 or 3 for the view where the ball was just chosen. For each other position
   * view whose chooseBall holds that ball, the key is removed, that position's counter in the
   * calculator is decremented, and the view is redrawn.
   */
  public void updateChooseNum(int position, String ball)
  {
    // a ball chosen at one position is removed from the other two positions
    switch (position)
    {
    // Any other position value leaves all views unchanged.
    default:
      return;
    // Example: choosing a ball at position 2 that is already chosen at positions 1 and 3 removes
    // it from both views and decrements the first and third counters once each.
    case 2:
      if (this.activity.firstBallView.chooseBall.keySet().contains(ball))
      {
        this.activity.firstBallView.chooseBall.remove(ball);
        ((Dlc11x5Cal)SscCalUtil.getSscCal("dlc")).decrementFirsteBall();
        this.activity.firstBallView.refresh();
      }
      if (this.activity.thirdBallView.chooseBall.keySet().contains(ball))
      {
        this.activity.thirdBallView.chooseBall.remove(ball);
        ((Dlc11x5Cal)SscCalUtil.getSscCal("dlc")).decrementThirdBall();
        this.activity.thirdBallView.refresh();
        return;
      }
      break;
    case 1:
      if (this.activity.secondBallView.chooseBall.keySet().contains(ball))
      {
        this.activity.secondBallView.chooseBall.remove(ball);
        ((Dlc11x5Cal)SscCalUtil.getSscCal("dlc")).decrementSecondBall();
        this.activity.secondBallView.refresh();
      }
      if (this.activity.thirdBallView.chooseBall.keySet().contains(ball))
      {
        this.activity.thirdBallView.chooseBall.remove(ball);
        ((Dlc11x5Cal)SscCalUtil.getSscCal("dlc")).decrementThirdBall();
        this.activity.thirdBallView.refresh();
        return;
      }
      break;
    case 3:
      if (this.activity.firstBallView.chooseBall.keySet().contains(ball))
      {
        this.activity.firstBallView.chooseBall.remove(ball);
        ((Dlc11x5Cal)SscCalUtil.getSscCal("dlc")).decrementFirsteBall();
        this.activity.firstBallView.refresh();
      }
      if (this.activity.secondBallView.chooseBall.keySet().contains(ball))
      {
        this.activity.secondBallView.chooseBall.remove(ball);
        ((Dlc11x5Cal)SscCalUtil.getSscCal("dlc")).decrementSecondBall();
        this.activity.secondBallView.refresh();
        return;
      }
      break;
    }
  }

  public void updateTotal()
  {
    // When any of the twelve play modes has selections, the chosen sizes for each position are
    // copied out and the bet count comes from the calculator for the DLC species. Otherwise the
    // access$1000 and access$1100 helpers handle the empty case.
    if ((this.activity.isR2BallSelected()) || (this.activity.isR3BallSelected()) || (this.activity.isR5BallSelected()) || (this.activity.isR7BallSelected()) || (this.activity.isR1BallSelected()) || (this.activity.isR4BallSelected()) || (this.activity.isR6BallSelected()) || (this.activity.isR8BallSelected()) || (this.activity.isQ2BallSelected()) || (this.activity.isZ2BallSelected()) || (this.activity.isQ3BallSelected()) || (this.activity.isZ3BallSelected()))
    {
      this.activity.selectedPosCount = this.activity.firstBallView.chooseBall.size();
      this.activity.unusedCounterJ = this.activity.secondBallView.chooseBall.size();
      this.activity.unusedCounterK = this.activity.thirdBallView.chooseBall.size();
      this.activity.totalNum = SscCalUtil.getSscCal("dlc").getBetCount(AppData.DLC_11X5_SPECIES);
      // The cost is the bet count times the unit price: for example, 6 bets cost 6 times EACH_PAY.
      this.activity.totalMoney = (this.activity.totalNum * BConstants.EACH_PAY);
    }
    else
    {
      Dlc11x5ChooseActivity.access$1000(this.activity);
      Dlc11x5ChooseActivity.access$1100(this.activity);
    }
    // This test reads totalNum as left by whichever branch ran above.
    if (this.activity.totalNum >= 1L)
    {
      // With at least one bet, access$1300 runs first, and then the tips become visible on a white
      // background.
      Dlc11x5ChooseActivity.access$1300(this.activity);
      this.activity.profitTipsLayout.setVisibility(View.VISIBLE);
      this.activity.profitTipsView.setVisibility(View.VISIBLE);
      this.activity.profitTipsView.setBackgroundColor(this.activity.getColorFromRes(R.color.white));
    }
    else
    {
      this.activity.profitTipsLayout.setVisibility(View.INVISIBLE);
      this.activity.profitTipsView.setVisibility(View.INVISIBLE);
      // The tips view must have a background here, because getBackground() is dereferenced to set
      // its alpha to 0.
      this.activity.profitTipsView.getBackground().setAlpha(0);
    }
    // The bottom bar is updated in both cases with the current count and money.
    this.activity.chooseBottomView.setZhushuAndMoney(this.activity.totalNum, this.activity.totalMoney);
  }
}
