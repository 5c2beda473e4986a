/*
 * Click listener for the bet confirmation dialog. Cancel just closes it. Confirm first asks the
 * activity for a yes/no check; only when that returns true does it close the dialog and call
 * confirmBetting with an empty string.
 */
package com.tencent.QQLottery.kpc.k3casino.ui;

import android.view.View;
import com.tencent.QQLottery.kpc.R;

class K3CasinoChooseActivity$15 implements View.OnClickListener
{
  final K3CasinoChooseActivity activity;

  K3CasinoChooseActivity$15(K3CasinoChooseActivity activity)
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
      if ((this.activity.betConfirmDialog != null) && (this.activity.betConfirmDialog.isShowing()))
        this.activity.betConfirmDialog.dismiss();
      break;
    case R.id.bet_sure:
      // When the check is false the dialog stays open and nothing is submitted.
      if (K3CasinoChooseActivity.access$1400(this.activity))
      {
        if ((this.activity.betConfirmDialog != null) && (this.activity.betConfirmDialog.isShowing()))
          this.activity.betConfirmDialog.dismiss();
        this.activity.confirmBetting("");
      }
      break;
    }
  }
}
