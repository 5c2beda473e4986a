/*
 * Turns messages from the CPJCFactory link opened in onCreate into actions on the activity,
 * switching on message.type. Type 0 stores the listener the activity later uses to send messages
 * back. Type 1 carries JSON with a payType and restarts the bet with it. Type 3 marks the network
 * as delayed, after which startBet only shows a warning. Type 4 carries a serialized betting
 * response and is handled like a completed order.
 */
package com.tencent.QQLottery.kpc.common.ui;

import android.text.TextUtils;

import com.tencent.QQLottery.model.BettingResponse;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.cdk.business.Tools;

import org.json.JSONObject;

public class IntelligentChaseActivity$IntellingentCallback
  implements CPJCFactory.CallBackListener
{
  final IntelligentChaseActivity activity;

  public IntelligentChaseActivity$IntellingentCallback(IntelligentChaseActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void callBack(CPJCFactory.CallMessage message)
  {
    if (message == null)
      return;
    switch (message.type)
    {
    case 0:
      this.activity.cpjcCallBackListener = message.callBackListener;
      break;
    case 1:
      try
      {
        // A JSON parse failure is swallowed, so a malformed type 1 message does nothing.
        String payType = new JSONObject(message.info).optString("payType");
        if (TextUtils.isEmpty(payType))
        {
          Tools.showToast(this.activity.context, "payType error");
          break;
        }
        this.activity.startBet(payType);
      }
      catch (Exception e)
      {
      }
      break;
    case 3:
      this.activity.networkDelayed = true;
      break;
    case 4:
      BettingResponse response = BettingResponse.toObject(message.info);
      if ((response != null) && (response.retCode != null))
      {
        // Success requires retCode "0" with errCode "0", "3" or "4". It then clears the saved
        // schemes for this lottery, sets result 1 and opens the purchase-success page.
        if (("0".equals(response.retCode)) && ((response.errCode.equals("0")) || (response.errCode.equals("3")) || (response.errCode.equals("4"))))
        {
          this.activity.onBettingSuccess();
          this.activity.context.setResult(1);
          com.tencent.QQLottery.util.Tools.goToBuySuccess(this.activity.context, this.activity.lotteryCode, "1", response, "IntelligentChase_BuySuccess");
          break;
        }
        Tools.showToast(this.activity.context, response.msg);
        break;
      }
      // A missing response or retCode is handled like a delayed network: the user is told to check
      // the betting record.
      Tools.showToast(this.activity.context, "网络延时，请查看投注记录是否投注成功");
      break;
    default:
      break;
    }
  }
}
