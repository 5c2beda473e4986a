/*
 * Click listener that records an "issue" statistic and then asks the activity to request period
 * info again for its current lotteryCode.
 */
package com.tencent.QQLottery.kpc.k3casino.ui;

import android.view.View;

import com.tencent.stat.StatService;

class K3CasinoChooseActivity$7 implements View.OnClickListener
{
  final K3CasinoChooseActivity activity;

  K3CasinoChooseActivity$7(K3CasinoChooseActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    StatService.trackCustomEvent(this.activity.context, "k3_casino", new String[] { "issue" });
    this.activity.requestPeriodInfo(this.activity.lotteryCode);
  }
}
