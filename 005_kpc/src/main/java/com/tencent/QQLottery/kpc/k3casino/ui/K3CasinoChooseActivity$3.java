/*
 * One-shot layout listener. On the first global layout of gameLayout it removes itself, so its
 * work runs once. It then passes toastLayout and rdmAnimView to the same activity step after they
 * have been laid out.
 */
package com.tencent.QQLottery.kpc.k3casino.ui;

import android.view.ViewTreeObserver;

class K3CasinoChooseActivity$3 implements ViewTreeObserver.OnGlobalLayoutListener
{
  final K3CasinoChooseActivity activity;

  K3CasinoChooseActivity$3(K3CasinoChooseActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onGlobalLayout()
  {
    this.activity.gameLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    K3CasinoChooseActivity.access$3800(this.activity, this.activity.toastLayout);
    K3CasinoChooseActivity.access$3800(this.activity, this.activity.rdmAnimView);
  }
}
