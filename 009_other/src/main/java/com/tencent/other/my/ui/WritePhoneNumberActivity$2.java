package com.tencent.other.my.ui;

import android.content.Context;
import android.os.Message;

import com.tencent.QQLottery.model.Response;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.business.Tools;

/**
 * Reply to the send-code request. It only shows the server's message, whatever the return code.
 */
class WritePhoneNumberActivity$2 extends NetHandler
{

    final WritePhoneNumberActivity activity;

    WritePhoneNumberActivity$2(WritePhoneNumberActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    }

    protected void handleResultOfNetSucc(Message msg)
    {
        Response response = (Response)msg.obj;
       
        Tools.showToast(activity.context, response.msg);
    }

    @Override
    protected void handleResultOfNet()
    {
        // Dismisses the wait dialog only if one was created and is still showing.
        if(activity.waitingDialog != null && activity.waitingDialog.isShowing())
            activity.waitingDialog.dismiss();
    }
}
