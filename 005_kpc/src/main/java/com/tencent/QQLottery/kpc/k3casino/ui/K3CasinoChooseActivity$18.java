/*
 * Click listener for the bet result dialog, built with the BettingResponse that dialog reports.
 * Every click first runs an activity step. tv_look_detail then opens either a detail view for this
 * response, when the activity's retCode is "1", or the betting-list page. tv_jx_bet records a
 * continue-bet event. Both buttons close the result dialog.
 */
package com.tencent.QQLottery.kpc.k3casino.ui;

import android.view.View;

import com.tencent.QQLottery.kpc.R;
import com.tencent.QQLottery.model.BettingResponse;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.cdk.util.L;
import com.tencent.stat.StatService;

class K3CasinoChooseActivity$18 implements View.OnClickListener
{
  final K3CasinoChooseActivity activity;
  final BettingResponse response;

  K3CasinoChooseActivity$18(K3CasinoChooseActivity activity, BettingResponse response)
  {
    this.activity = activity;
    this.response = response;
  }

  @Override
  public void onClick(View view)
  {
    K3CasinoChooseActivity.access$2100(this.activity);
    switch (view.getId())
    {
    default:
      break;
    case R.id.tv_look_detail:
      // retCode is the receiver of equals, so it must be non-null by the time this button is
      // clicked.
      if (this.activity.retCode.equals("1"))
        K3CasinoChooseActivity.access$6800(this.activity, this.response);
      else
        CPJCFactory.getInstance().JumpTo(this.activity.context, "K3CasinoChoose_MyBettingList");
      if ((this.activity.resultDialog != null) && (this.activity.resultDialog.isShowing()))
        this.activity.resultDialog.dismiss();
      break;
    case R.id.tv_jx_bet:
      // A failure in the statistics call is logged and does not stop the dialog from closing.
      try
      {
        StatService.trackCustomEvent(this.activity.context, "continue_bet", new String[] { "" });
      }
      catch (Exception e)
      {
        L.e("BuySuccessActivity", "trackCustomEvent faile", e);
      }
      if ((this.activity.resultDialog != null) && (this.activity.resultDialog.isShowing()))
        this.activity.resultDialog.dismiss();
      break;
    }
  }
}
