/*
 * Handles UI messages for the activity on the looper of the thread that created it. Message 100
 * drives a repeating one-second tick, message 101 hides the tip text, and any other code is
 * ignored.
 */
package com.tencent.QQLottery.kpc.k3casino.ui;

import android.os.Handler;
import android.os.Message;

class K3CasinoChooseActivity$10 extends Handler
{
  final K3CasinoChooseActivity activity;

  K3CasinoChooseActivity$10(K3CasinoChooseActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message message)
  {
    switch (message.what)
    {
    default:
      return;
    case 100:
      // repeats every second while the page is active
      if (this.activity.pageActive)
        this.activity.uiHandler.sendEmptyMessageDelayed(100, 1000L);
      // The tick work runs even when pageActive is false; only the rescheduling stops, so the last
      // message still does one update.
      K3CasinoChooseActivity.access$500(this.activity);
      return;
    case 101:
    }
    // Only case 101 reaches here, by falling out of its empty case; 4 is View.INVISIBLE.
    this.activity.tipText.setVisibility(4);
  }
}
