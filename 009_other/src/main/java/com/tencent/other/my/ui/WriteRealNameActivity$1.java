package com.tencent.other.my.ui;

import android.content.Context;
import android.os.Message;

import com.tencent.QQLottery.model.Response;
import com.tencent.QQLottery.util.AppData;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.util.Tools;

class WriteRealNameActivity$1 extends NetHandler
{

    final WriteRealNameActivity activity;

    WriteRealNameActivity$1(WriteRealNameActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    }

    protected void handleResultOfNetSucc(Message msg)
    {
        Response response = (Response)msg.obj;
        // "0", compared ignoring case, means success: the trimmed name is saved in the shared user
        // info and the page closes. Any other code shows the server's message.
        if("0".equalsIgnoreCase(response.retCode))
        {
           
            Tools.showToast(activity.context, "真实姓名修改成功");
            AppData.userInfoUpdate.setRealName(activity.nameEdit.getText().toString().trim());
            activity.context.finish();
        } else
        {
           
    		Tools.showToast(activity.context, response.msg);
        }
    }

    @Override
    protected void handleResultOfNetError()
    {
        // A network error and no network both show the refresh view; 0 is View.VISIBLE.
        activity.errorRefreshView.setVisibility(0);
    }

    @Override
    protected void handleResultOfNoNet()
    {
        activity.errorRefreshView.setVisibility(0);
    }

    @Override
    protected void handleResultOfNet()
    {
        // Dismisses the dialog whenever one was created, showing or not.
        if(activity.waitingDialog != null)
            activity.waitingDialog.dismiss();
    }
}
