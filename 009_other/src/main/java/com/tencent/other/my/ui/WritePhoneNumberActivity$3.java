package com.tencent.other.my.ui;

import android.content.Context;
import android.os.Message;

import com.tencent.QQLottery.model.Response;
import com.tencent.QQLottery.util.AppData;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.business.Tools;

class WritePhoneNumberActivity$3 extends NetHandler
{

    final WritePhoneNumberActivity activity;

    WritePhoneNumberActivity$3(WritePhoneNumberActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    }

    protected void handleResultOfNetSucc(Message msg)
    {
        Response response = (Response)msg.obj;
        // Return code "0" means the number was accepted: it is stored in the shared user info and
        // the page closes. Any other code shows the server's message and keeps the page open.
        if("0".equals(response.retCode))
        {
            
            Tools.showToast(activity.context, "手机号码确认成功");
            // The field is read when the reply arrives, so an edit made while the request was
            // pending is what gets stored.
            AppData.userInfoUpdate.setPhoneNumber(activity.phoneNumberEdit.getText().toString().trim());
            activity.context.finish();
        } else
        { 

            Tools.showToast(activity.context, response.msg);
        }
    }

    @Override
    protected void handleResultOfNet()
    {
        if(activity.waitingDialog != null && activity.waitingDialog.isShowing())
            activity.waitingDialog.dismiss();
    }
}
