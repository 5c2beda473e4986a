package com.tencent.other.adapter;

import android.os.Message;

import com.tencent.QQLottery.model.Response;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.business.Tools;
import com.tencent.other.common.model.ZqmfPinglunInfo;

/**
 * Handles the praise response for one comment id.
 */
class JczqPinglunAdapter$5 extends NetHandler
{
  final JczqPinglunAdapter adapter;
  final String commentId;

  JczqPinglunAdapter$5(JczqPinglunAdapter adapter, String commentId)
  {
    this.adapter = adapter;
    this.commentId = commentId;
  }

  protected void handleResultOfNetSucc(Message msg)
  {
    try
    {
      Response response = (Response)msg.obj;
      // Only a non-null retCode other than "0" rolls back. A null response or missing retCode
      // keeps the optimistic count.
      if ((response != null) && (response.retCode != null) && (!"0".equalsIgnoreCase(response.retCode)))
      {
    	  // praise was rejected, roll back the local count
    	  ZqmfPinglunInfo.PinglunInfoBean pinglunInfoBean = JczqPinglunAdapter.findCommentOf(this.adapter, this.commentId);
        if (pinglunInfoBean != null)
        {
          // Never goes below zero: "6" becomes "5", but "0" stays "0".
          if (-1 + Integer.parseInt(pinglunInfoBean.praiseNum) >= 0)
        	  pinglunInfoBean.praiseNum = String.valueOf(-1 + Integer.parseInt(pinglunInfoBean.praiseNum));
          pinglunInfoBean.isPraised = "0";
          this.adapter.notifyDataSetChanged();
        }
        // Shows the server's message after the rollback, even if the comment is no longer in the
        // list.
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
  }
}
