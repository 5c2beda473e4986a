/*
 * A single click listener serves the chip buttons and the pay, back, info, clear and history
 * controls. Choosing a chip sets exactly one of the four level fields to 1 and the others to 0. It
 * then refreshes the chip display and stores the chip value as the string selectedChip. Pay
 * checks, in order, for an empty total, a stopped sale and a missing period before it opens the
 * bet dialog.
 */
package com.tencent.QQLottery.kpc.k3casino.ui;

import android.text.TextUtils;
import android.view.View;

import com.tencent.QQLottery.kpc.R;
import com.tencent.cdk.business.Tools;
import com.tencent.stat.StatService;

class K3CasinoChooseActivity$2 implements View.OnClickListener
{
  final K3CasinoChooseActivity activity;

  K3CasinoChooseActivity$2(K3CasinoChooseActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    default:
      break;
    case R.id.k3_casino_money_2:
      // The level fields are written before updateChipLevels so it sees the new choice.
      // selectedChip keeps a string such as "10", which the zone-click and drag-drop code pass to
      // the activity.
      this.activity.level2 = 1;
      this.activity.level10 = 0;
      this.activity.level50 = 0;
      this.activity.level100 = 0;
      this.activity.updateChipLevels();
      this.activity.selectedChip = "2";
      break;
    case R.id.k3_casino_money_10:
      this.activity.level2 = 0;
      this.activity.level10 = 1;
      this.activity.level50 = 0;
      this.activity.level100 = 0;
      this.activity.updateChipLevels();
      this.activity.selectedChip = "10";
      break;
    case R.id.k3_casino_money_50:
      this.activity.level2 = 0;
      this.activity.level10 = 0;
      this.activity.level50 = 1;
      this.activity.level100 = 0;
      this.activity.updateChipLevels();
      this.activity.selectedChip = "50";
      break;
    case R.id.k3_casino_money_100:
      this.activity.level2 = 0;
      this.activity.level10 = 0;
      this.activity.level50 = 0;
      this.activity.level100 = 1;
      this.activity.updateChipLevels();
      this.activity.selectedChip = "100";
      break;
    case R.id.k3_casino_pay:
      // A total of zero or less runs the same activity step that a shake and the listener with a
      // single action trigger.
      if (this.activity.totalBet <= 0)
      {
        K3CasinoChooseActivity.access$7600(this.activity);
      }
      else if (K3CasinoChooseActivity.access$7800(this.activity))
      {
        Tools.showToast(this.activity.context, this.activity.getStringFromRes(R.string.stopsell_info));
      }
      else if ((!TextUtils.isEmpty(this.activity.period)) && (!TextUtils.isEmpty(this.activity.periodId)))
      {
        StatService.trackCustomEvent(this.activity.context, "k3_casino", new String[] { "bet_dialog" });
        K3CasinoChooseActivity.access$8800(this.activity);
      }
      else
      {
        Tools.showToast(this.activity.context, "未获取彩票期号");
      }
      break;
    case R.id.back:
      this.activity.finish();
      break;
    case R.id.info:
      StatService.trackCustomEvent(this.activity.context, "k3_casino", new String[] { "info" });
      // historyView.startAnim gets 2 here and 1 for the previous-issue control.
      this.activity.historyView.startAnim(2);
      break;
    case R.id.k3_casino_money_clear:
      // Clearing with nothing bet is ignored and sends no statistic.
      if (this.activity.totalBet > 0)
      {
        StatService.trackCustomEvent(this.activity.context, "k3_casino", new String[] { "clear" });
        K3CasinoChooseActivity.access$9000(this.activity);
      }
      break;
    case R.id.kccv_layout_issue_pre:
      StatService.trackCustomEvent(this.activity.context, "k3_casino", new String[] { "history" });
      this.activity.historyView.startAnim(1);
      break;
    }
  }
}
