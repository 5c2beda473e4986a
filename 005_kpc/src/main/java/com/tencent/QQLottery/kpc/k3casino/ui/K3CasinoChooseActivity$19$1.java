/*
 * Animation listener for the chip flying onto a betting zone; the zone shows as pressed while the
 * animation runs. When it ends, the zone is released and the activity is given the zone and label.
 * The total is then refreshed and the game re-enabled. A bet sound plays only if the ringer mode
 * is nonzero and animation sound is on.
 */
package com.tencent.QQLottery.kpc.k3casino.ui;

import android.view.animation.Animation;

import com.tencent.QQLottery.kpc.R;
import com.tencent.cdk.business.Tools;

class K3CasinoChooseActivity$19$1
  implements Animation.AnimationListener
{
  final K3CasinoChooseActivity$19 task;

  K3CasinoChooseActivity$19$1(K3CasinoChooseActivity$19 task)
  {
    this.task = task;
  }

  @Override
  public void onAnimationEnd(Animation animation)
  {
    this.task.hz.setPressed(false);
    K3CasinoChooseActivity.access$3900(this.task.activity, this.task.hz, this.task.label);
    this.task.activity.updateTotal();
    this.task.activity.enableGame(true);
    if ((Tools.getPhoneRingerMode(this.task.activity.context) != 0) && (Tools.isOpenAnimationVolume(this.task.activity.context)))
      K3CasinoChooseActivity.access$7900(this.task.activity, R.raw.casino_bet);
  }

  @Override
  public void onAnimationRepeat(Animation animation)
  {
  }

  @Override
  public void onAnimationStart(Animation animation)
  {
    this.task.hz.setPressed(true);
  }
}
