/*
 * Listener run after the activity's animated toast finishes; its only action is to hand control
 * back to one activity step.
 */
package com.tencent.QQLottery.kpc.k3casino.ui;

import com.tencent.QQLottery.kpc.common.util.K3ToastUtil$ToastAnimationListener;

class K3CasinoChooseActivity$6 implements K3ToastUtil$ToastAnimationListener
{
  final K3CasinoChooseActivity activity;

  K3CasinoChooseActivity$6(K3CasinoChooseActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void doAfterAnimation()
  {
    K3CasinoChooseActivity.access$10100(this.activity);
  }
}
