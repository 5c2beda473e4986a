/*
 * Click listener that runs the same activity step used by the shake listener and by a pay click
 * with no bet.
 */
package com.tencent.QQLottery.kpc.k3casino.ui;

import android.view.View;

class K3CasinoChooseActivity$8 implements View.OnClickListener
{
  final K3CasinoChooseActivity activity;

  K3CasinoChooseActivity$8(K3CasinoChooseActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    K3CasinoChooseActivity.access$7600(this.activity);
  }
}
