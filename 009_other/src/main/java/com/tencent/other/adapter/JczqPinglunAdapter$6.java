package com.tencent.other.adapter;

import android.os.Message;

import com.tencent.QQLottery.model.Response;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.business.Tools;

/**
 * Handles the delete response.
 */
class JczqPinglunAdapter$6 extends NetHandler
{
  final JczqPinglunAdapter adapter;

  JczqPinglunAdapter$6(JczqPinglunAdapter adapter)
  {
    this.adapter = adapter;
  }

  protected void handleResultOfNetSucc(Message msg)
  {
    try
    {
      Response response = (Response)msg.obj;
      // retCode "0" means deleted and the list is reloaded from the view. Any other code shows the
      // server message. A null response shows nothing.
      if ((response != null) && (response.retCode != null))
        if ("0".equalsIgnoreCase(response.retCode))
        {
          Tools.showToast(this.adapter.activity, "删除成功");
          this.adapter.pinglunView.refreshPinglun();
        }
        else
        {
          Tools.showToast(this.adapter.activity, response.msg);
        }
    }
    catch (Exception e)
    {
    }
  }

  @Override
  protected void handleResultOfNet()
  {
    // Dismisses the dialog opened by deleteComment.
    if ((this.adapter.progressDialog != null) && (this.adapter.progressDialog.isShowing()))
      this.adapter.progressDialog.dismiss();
  }
}
