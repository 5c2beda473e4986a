/*
 * Receives values from the editor's input views bound in onCreate. What 1000 sets startMultiple
 * and what 1001 sets chaseCount, each parsed from the text of message.obj. The values are read the
 * next time a scheme is generated.
 */
package com.tencent.QQLottery.kpc.common.ui;

import android.os.Handler;
import android.os.Message;

class IntelligentChaseActivity$21 extends Handler
{
  final IntelligentChaseActivity activity;

  IntelligentChaseActivity$21(IntelligentChaseActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message message)
  {
    switch (message.what)
    {
    case 1000:
      this.activity.startMultiple = Integer.valueOf(message.obj.toString()).intValue();
      break;
    case 1001:
      this.activity.chaseCount = Integer.valueOf(message.obj.toString()).intValue();
      break;
    default:
      break;
    }
  }
}
