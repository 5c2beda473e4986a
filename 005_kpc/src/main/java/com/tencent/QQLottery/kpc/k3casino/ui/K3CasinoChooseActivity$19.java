/*
 * Builds the animation that moves chipMarker from its current screen position onto a target point
 * while scaling it by the activity's widthRatio and heightRatio. The 200 ms set is posted to
 * uiHandler. Its listener completes the bet and re-enables the game when the animation ends.
 */
package com.tencent.QQLottery.kpc.k3casino.ui;

import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.tencent.QQLottery.kpc.k3casino.view.K3CasinoHZ;

class K3CasinoChooseActivity$19
  implements Runnable
{
  final K3CasinoChooseActivity activity;
  final K3CasinoHZ hz;
  final String label;
  final float targetX;
  final float targetY;

  K3CasinoChooseActivity$19(K3CasinoChooseActivity activity, K3CasinoHZ hz, String label, float targetX, float targetY)
  {
    this.activity = activity;
    this.hz = hz;
    this.label = label;
    this.targetX = targetX;
    this.targetY = targetY;
  }

  @Override
  public void run()
  {
    int[] location = new int[2];
    this.activity.chipMarker.getLocationOnScreen(location);
    AnimationSet animationSet = new AnimationSet(true);
    animationSet.setDuration(200L);
    animationSet.setAnimationListener(new K3CasinoChooseActivity$19$1(this));
    // The translation is a delta from the marker's position: with the marker at (50, 400) and the
    // target at (210, 120), it moves by (160, -280).
    TranslateAnimation translateAnimation = new TranslateAnimation(0.0F, this.targetX - location[0], 0.0F, this.targetY - location[1]);
    ScaleAnimation scaleAnimation = new ScaleAnimation(1.0F, this.activity.widthRatio, 1.0F, this.activity.heightRatio);
    animationSet.addAnimation(scaleAnimation);
    animationSet.addAnimation(translateAnimation);
    // With fill-after off, the marker returns to its own position and size once the set ends
    // instead of keeping the final transform.
    animationSet.setFillAfter(false);
    this.activity.uiHandler.post(new K3CasinoChooseActivity$19$2(this, animationSet));
  }
}
