/*
 * Shake listener that acts only when the page is free for betting. Every dialog must be absent or
 * hidden, no bet may be in flight, the history view must be hidden and the bet button enabled.
 * Then it vibrates, records a shake event tagged with the lottery code and runs the same activity
 * step as a pay click with an empty total.
 */
package com.tencent.QQLottery.kpc.k3casino.ui;

import com.tencent.cdk.business.SensorTools;
import com.tencent.stat.StatService;

class K3CasinoChooseActivity$20
  implements SensorTools.ShakeListener
{
  final K3CasinoChooseActivity activity;

  K3CasinoChooseActivity$20(K3CasinoChooseActivity activity)
  {
    this.activity = activity;
  }

  public void onShake()
  {
    // a shake only counts while no dialog is open and betting is possible
    if (((this.activity.betConfirmDialog == null) || (!this.activity.betConfirmDialog.isShowing())) && ((this.activity.resultDialog == null) || (!this.activity.resultDialog.isShowing())) && ((this.activity.waitingDialog == null) || (!this.activity.waitingDialog.isShowing())) && ((this.activity.retryDialog == null) || (!this.activity.retryDialog.isShowing())) && (!this.activity.bettingSubmitted) && (!this.activity.historyView.getShowState()) && (this.activity.betButton.isEnabled()))
    {
      this.activity.shakeSensor.onVibrator(this.activity.context);
      StatService.trackCustomEvent(this.activity.context, "shake_cool", new String[] { this.activity.lotteryCode });
      K3CasinoChooseActivity.access$7600(this.activity);
    }
  }
}
