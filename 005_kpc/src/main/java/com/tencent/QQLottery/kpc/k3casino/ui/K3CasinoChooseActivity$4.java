/*
 * Login listener used before betting. Start shows a waiting dialog and stores it on the activity.
 * Failure closes that dialog. Success calls confirmBetting with an empty string.
 */
package com.tencent.QQLottery.kpc.k3casino.ui;

import com.tencent.QQLottery.kpc.R;
import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.Utils;

class K3CasinoChooseActivity$4
  implements AppLogin.LoginListener
{
  final K3CasinoChooseActivity activity;

  K3CasinoChooseActivity$4(K3CasinoChooseActivity activity)
  {
    this.activity = activity;
  }

  public void loginFail(int code)
  {
    if ((this.activity.waitingDialog != null) && (this.activity.waitingDialog.isShowing()))
      this.activity.waitingDialog.dismiss();
  }

  public void loginStart()
  {
    this.activity.waitingDialog = Utils.getWaittingDialog(this.activity.context, this.activity.getStringFromRes(R.string.buy_process));
  }

  public void loginSucc(int code)
  {
    // The waiting dialog is not closed here; the bet reply handler dismisses waitingDialog when
    // the reply arrives.
    this.activity.confirmBetting("");
  }
}
