/*
 * Stores a network result on the activity as bonusBean. If the message object is not an
 * AddBonusBean, the cast throws, the exception is swallowed and the previous bonusBean stays.
 */
package com.tencent.QQLottery.kpc.k3casino.ui;

import android.os.Message;

import com.tencent.QQLottery.model.AddBonusBean;
import com.tencent.cdk.base.NetHandler;

class K3CasinoChooseActivity$12 extends NetHandler
{
  final K3CasinoChooseActivity activity;

  K3CasinoChooseActivity$12(K3CasinoChooseActivity activity)
  {
    this.activity = activity;
  }

  protected void handleResultOfNetSucc(Message message)
  {
    try
    {
      this.activity.bonusBean = ((AddBonusBean)message.obj);
      return;
    }
    catch (Exception e)
    {
    }
  }
}
