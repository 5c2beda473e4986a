/*
 * Click handler for the refresh icon and status text. When no period info is ready, it sets a
 * "fetching period number" status message, which showPeriodLoading displays, and restarts the
 * period updater. When periods are ready the tap is ignored.
 */
package com.tencent.QQLottery.kpc.common.ui;

import android.view.View;

class IntelligentChaseActivity$7
  implements View.OnClickListener
{
  final IntelligentChaseActivity activity;

  IntelligentChaseActivity$7(IntelligentChaseActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    if (!this.activity.periodReady)
    {
      this.activity.statusMessage = "正在获取期号...";
      this.activity.periodUpdater.start();
    }
  }
}
