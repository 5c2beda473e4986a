/*
 * Completion listener for sound playback. It releases the finished MediaPlayer, after which that
 * player must not be used again, and then runs an activity step.
 */
package com.tencent.QQLottery.kpc.k3casino.ui;

import android.media.MediaPlayer;

class K3CasinoChooseActivity$5 implements MediaPlayer.OnCompletionListener
{
  final K3CasinoChooseActivity activity;

  K3CasinoChooseActivity$5(K3CasinoChooseActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onCompletion(MediaPlayer player)
  {
    player.release();
    K3CasinoChooseActivity.access$10000(this.activity);
  }
}
