/*
 * Runnable that starts a prepared AnimationSet on the activity's chipMarker. It is posted to
 * uiHandler so the animation starts on that handler's thread.
 */
package com.tencent.QQLottery.kpc.k3casino.ui;

import android.view.animation.AnimationSet;

class K3CasinoChooseActivity$19$2
  implements Runnable
{
  final K3CasinoChooseActivity$19 task;
  final AnimationSet animationSet;

  K3CasinoChooseActivity$19$2(K3CasinoChooseActivity$19 task, AnimationSet animationSet)
  {
    this.task = task;
    this.animationSet = animationSet;
  }

  @Override
  public void run()
  {
    this.task.activity.chipMarker.startAnimation(this.animationSet);
  }
}
