/*
 * Network callback for the bet order that startBet sends: a response object in message.obj goes to
 * the activity's handleResultSucess, and a missing one shows a "bet failed" toast. A network error
 * warns the user that the bet may still have gone through and asks them to check the betting
 * record.
 */
package com.tencent.QQLottery.kpc.common.ui;

import android.os.Message;

import com.tencent.QQLottery.model.BettingResponse;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.business.Tools;

class IntelligentChaseActivity$1 extends NetHandler
{
  final IntelligentChaseActivity activity;

  IntelligentChaseActivity$1(IntelligentChaseActivity activity)
  {
    this.activity = activity;
  }

  protected void handleResultOfNetSucc(Message message)
  {
    BettingResponse response = (BettingResponse)message.obj;
    if (response == null)
      Tools.showToast(this.activity.context, "投注失败");
    else
      this.activity.handleResultSucess(response);
  }

  @Override
  protected void handleResultOfNetError()
  {
    Tools.showToast(this.activity.context, "网络延时，请查看投注记录是否投注成功");
  }

  @Override
  protected void handleResultOfNet()
  {
    // Closes the progress dialog that startBet opens before the order request. The null and
    // isShowing checks keep this harmless when no dialog was ever created.
    super.handleResultOfNet();
    if ((this.activity.waitDialog != null) && (this.activity.waitDialog.isShowing()))
      this.activity.waitDialog.dismiss();
  }
}
