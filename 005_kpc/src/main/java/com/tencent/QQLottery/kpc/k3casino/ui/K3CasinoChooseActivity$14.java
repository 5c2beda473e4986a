package com.tencent.QQLottery.kpc.k3casino.ui;

import android.view.View;

/**
 * Click handler for retryDialog's buttons. Either id closes the dialog if it is showing.
 */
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
    case 2131296435:
      if ((this.activity.retryDialog != null) && (this.activity.retryDialog.isShowing()))
        this.activity.retryDialog.dismiss();
      break;
    case 2131296436:
      if ((this.activity.retryDialog != null) && (this.activity.retryDialog.isShowing()))
        this.activity.retryDialog.dismiss();
      // Only id 2131296436 also removes every chip and resets the total, after the dialog closes.
      this.activity.removeAllChips();
      this.activity.resetTotal();
      break;
    }
  }
}
