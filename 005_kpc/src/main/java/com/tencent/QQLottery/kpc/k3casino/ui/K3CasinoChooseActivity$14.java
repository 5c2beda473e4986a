/*
 * Click listener for the retry dialog's buttons. bet_cancle only closes the dialog. bet_sure
 * closes it and then clears the board. Any other view id does nothing.
 */
package com.tencent.QQLottery.kpc.k3casino.ui;

import android.view.View;
import com.tencent.QQLottery.kpc.R;

class K3CasinoChooseActivity$14 implements View.OnClickListener
{
  final K3CasinoChooseActivity activity;

  K3CasinoChooseActivity$14(K3CasinoChooseActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    default:
      break;
    case R.id.bet_cancle:
      // The null and isShowing checks skip the dismiss when the dialog was never created or is
      // already closed.
      if ((this.activity.retryDialog != null) && (this.activity.retryDialog.isShowing()))
        this.activity.retryDialog.dismiss();
      break;
    case R.id.bet_sure:
      if ((this.activity.retryDialog != null) && (this.activity.retryDialog.isShowing()))
        this.activity.retryDialog.dismiss();
      // Only bet_sure also removes every chip and resets the total, after the dialog closes.
      this.activity.removeAllChips();
      this.activity.resetTotal();
      break;
    }
  }
}
