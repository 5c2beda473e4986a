/*
 * Shared click handler for the mode icons, the editor's generate and reset buttons, the
 * confirm-buy button and the tip's left button, dispatched by view id. Choosing a mode only marks
 * it pending; generate builds the scheme from pendingMode. Reset closes the editor and restores
 * the last applied rate and amount, the same restoration the editor's cancel listener performs.
 * Confirm-buy records a custom statistics event with the lottery code before betting.
 */
package com.tencent.QQLottery.kpc.common.ui;

import android.view.View;

import com.tencent.QQLottery.kpc.R;
import com.tencent.stat.StatService;

class IntelligentChaseActivity$8
  implements View.OnClickListener
{
  final IntelligentChaseActivity activity;

  IntelligentChaseActivity$8(IntelligentChaseActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    int id = view.getId();
    if (id == R.id.iv_plan_rate)
    {
      this.activity.setMode(100);
    }
    else if (id == R.id.iv_plan_gain)
    {
      this.activity.setMode(101);
    }
    else if (id == R.id.pop_confirm)
    {
      this.activity.generateSchema(this.activity.pendingMode);
    }
    else if (id == R.id.pop_cancel)
    {
      this.activity.closePopMenu();
      this.activity.profitRateEdit.setText(String.valueOf(Math.round(this.activity.resultRate.floatValue() - 0.5)));
      this.activity.profitAmountEdit.setText(String.valueOf(this.activity.resultAmount));
    }
    else if (id == R.id.btn_confirm_buy)
    {
      StatService.trackCustomEvent(this.activity.context, "intelligent_chase_bet", new String[] { this.activity.lotteryCode });
      this.activity.startBet("");
    }
    else if (id == R.id.tv_cancel)
    {
      this.activity.dismissTip();
    }
  }
}
