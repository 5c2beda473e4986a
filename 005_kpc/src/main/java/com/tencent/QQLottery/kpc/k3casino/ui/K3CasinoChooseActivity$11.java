/*
 * Receives the period-info reply and keeps the activity's saleOver flag in step with it. A null
 * result, a result with a response field set, a network error or no network all set saleOver to
 * true. Only a result whose response is null clears saleOver and hands the info to the activity
 * and its history view.
 */
package com.tencent.QQLottery.kpc.k3casino.ui;

import android.os.Message;

import com.tencent.QQLottery.model.FastLotyPeroidInfo;
import com.tencent.cdk.base.NetHandler;

class K3CasinoChooseActivity$11 extends NetHandler
{
  final K3CasinoChooseActivity activity;

  K3CasinoChooseActivity$11(K3CasinoChooseActivity activity)
  {
    this.activity = activity;
  }

  @Override
  protected void handleResultOfNet()
  {
    super.handleResultOfNet();
    K3CasinoChooseActivity.access$800(this.activity);
  }

  @Override
  protected void handleResultOfNetError()
  {
    super.handleResultOfNetError();
    this.activity.saleOver = true;
    this.activity.showPeriodError();
  }

  protected void handleResultOfNetSucc(Message message)
  {
    if (message.obj == null)
    {
      this.activity.saleOver = true;
      this.activity.showPeriodError();
    }
    else
    {
      FastLotyPeroidInfo info = (FastLotyPeroidInfo)message.obj;
      // A non-null response field is treated as a failure, not as period data.
      if (info.response != null)
      {
        this.activity.saleOver = true;
        this.activity.showPeriodError();
      }
      else
      {
        this.activity.saleOver = false;
        K3CasinoChooseActivity.access$4300(this.activity, info);
        this.activity.historyView.setData(info);
      }
    }
  }

  @Override
  protected void handleResultOfNoNet()
  {
    super.handleResultOfNoNet();
    this.activity.saleOver = true;
    // No-network runs a different activity step than showPeriodError, though saleOver is set the
    // same way.
    K3CasinoChooseActivity.access$900(this.activity);
  }
}
