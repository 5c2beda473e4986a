package com.tencent.QQLottery.kpc.common.ui;

import android.view.View;

import com.tencent.stat.StatService;

class IntelligentChaseActivity$8
  implements View.OnClickListener
{
  final IntelligentChaseActivity activity;

  IntelligentChaseActivity$8(IntelligentChaseActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Dispatches clicks by view id for the mode icons, generate, reset, bet and the tip's left
   * button.
   */
  @Override
  public void onClick(View view)
  {
    int id = view.getId();
    if (id == 2131296612)
    {
      this.activity.setMode(100);
    }
    else if (id == 2131296614)
    {
      this.activity.setMode(101);
    }
    else if (id == 2131296617)
    {
      // Generation uses pendingMode, the mode currently selected by the icons.
      this.activity.generateSchema(this.activity.pendingMode);
    }
    else if (id == 2131296616)
    {
      this.activity.closePopMenu();
      // Reset closes the dialog and discards typed targets.
      this.activity.profitRateEdit.setText(String.valueOf(Math.round(this.activity.resultRate.floatValue() - 0.5)));
      this.activity.profitAmountEdit.setText(String.valueOf(this.activity.resultAmount));
    }
    else if (id == 2131296337)
    {
      StatService.trackCustomEvent(this.activity.context, "intelligent_chase_bet", new String[] { this.activity.lotteryCode });
      this.activity.startBet("");
    }
    else if (id == 2131296289)
    {
      this.activity.dismissTip();
    }
  }
}
