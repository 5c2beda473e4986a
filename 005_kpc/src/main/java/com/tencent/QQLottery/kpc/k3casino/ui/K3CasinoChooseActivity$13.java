/*
 * Handles an award-list reply. Only a non-null AwardList whose retCode is the string "0" is passed
 * to the activity. Anything else is dropped without notice, including a cast failure or an
 * exception thrown by the activity.
 */
package com.tencent.QQLottery.kpc.k3casino.ui;

import android.os.Message;

import com.tencent.QQLottery.model.AwardList;
import com.tencent.cdk.base.NetHandler;

class K3CasinoChooseActivity$13 extends NetHandler
{
  final K3CasinoChooseActivity activity;

  K3CasinoChooseActivity$13(K3CasinoChooseActivity activity)
  {
    this.activity = activity;
  }

  protected void handleResultOfNetSucc(Message message)
  {
    try
    {
      AwardList awardList = (AwardList)message.obj;
      if ((awardList != null) && ("0".equals(awardList.retCode)))
        K3CasinoChooseActivity.access$4100(this.activity, awardList);
      return;
    }
    catch (Exception e)
    {
    }
  }
}
