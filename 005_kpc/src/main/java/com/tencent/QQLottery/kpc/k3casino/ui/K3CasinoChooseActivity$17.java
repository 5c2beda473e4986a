/*
 * Dialog listener whose confirm button submits the bet by calling confirmBetting with an empty
 * string; cancel does nothing.
 */
package com.tencent.QQLottery.kpc.k3casino.ui;

import com.tencent.QQLottery.view.SelfDefineDialog;

class K3CasinoChooseActivity$17
  implements SelfDefineDialog.ClickerListener
{
  final K3CasinoChooseActivity activity;

  K3CasinoChooseActivity$17(K3CasinoChooseActivity activity)
  {
    this.activity = activity;
  }

  public void cancelClicker()
  {
  }

  public void confirmClicker()
  {
    this.activity.confirmBetting("");
  }
}
