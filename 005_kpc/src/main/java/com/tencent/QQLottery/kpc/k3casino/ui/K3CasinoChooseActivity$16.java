/*
 * Handles the reply to a bet submission. The common handleResultOfNet step re-enables the game,
 * clears bettingSubmitted and closes the waiting dialog. On success, a null BettingResponse shows
 * a failure toast; otherwise the response goes to handleResultSucess.
 */
package com.tencent.QQLottery.kpc.k3casino.ui;

import android.os.Message;

import com.tencent.QQLottery.model.BettingResponse;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.business.Tools;

class K3CasinoChooseActivity$16 extends NetHandler
{
  final K3CasinoChooseActivity activity;

  K3CasinoChooseActivity$16(K3CasinoChooseActivity activity)
  {
    this.activity = activity;
  }

  @Override
  protected void handleResultOfNet()
  {
    super.handleResultOfNet();
    this.activity.enableGame(true);
    // Clearing bettingSubmitted lets the shake listener act again, since it ignores shakes while
    // this flag is set.
    this.activity.bettingSubmitted = false;
    if ((this.activity.waitingDialog != null) && (this.activity.waitingDialog.isShowing()))
      this.activity.waitingDialog.dismiss();
  }

  protected void handleResultOfNetSucc(Message message)
  {
    BettingResponse response = (BettingResponse)message.obj;
    if (response == null)
      Tools.showToast(this.activity.context, "投注失败");
    else
      this.activity.handleResultSucess(response);
  }
}
