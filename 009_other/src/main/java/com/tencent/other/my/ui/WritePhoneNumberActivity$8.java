package com.tencent.other.my.ui;

import android.view.View;

import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.Tools;
import com.tencent.other.common.network.UserAccessor;

class WritePhoneNumberActivity$8
    implements android.view.View.OnClickListener
{

    final WritePhoneNumberActivity activity;

    WritePhoneNumberActivity$8(WritePhoneNumberActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
       
        // This is the same 11-character rule as on the send-code button. The number is checked
        // first, so a bad number is reported even when the code is also missing.
        if(activity.phoneNumberEdit.getText().toString().trim().length() == 11)
        {
            // The trimmed code must pass Tools.checkStringValid; otherwise the user is asked for a
            // valid code.
            if(Tools.checkStringValid(activity.verifyCodeEdit.getText().toString().trim()))
            {
              
                String phoneNumberString = activity.phoneNumberEdit.getText().toString().trim();
                String verifyCodeString = activity.verifyCodeEdit.getText().toString().trim();
                // The reply goes to confirmPhoneHandler, which stores the number and closes the
                // page on return code "0".
                UserAccessor.modifyPhoneNumber(activity.context, activity.confirmPhoneHandler, new NetHandlerWhat(), phoneNumberString, verifyCodeString);
            } else
            {
              
              	 Tools.showToast(activity.context, "请输入正确的验证码");
            }
        } else
        {
           
           	 Tools.showToast(activity.context, "请输入正确的手机号码");

        }
    }
}
