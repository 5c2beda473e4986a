package com.tencent.other.my.ui;

import android.view.View;

import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.Tools;
import com.tencent.other.common.network.UserAccessor;

class WritePhoneNumberActivity$7
    implements android.view.View.OnClickListener
{

    final WritePhoneNumberActivity activity;

    WritePhoneNumberActivity$7(WritePhoneNumberActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
       
        // Only the length is checked: the trimmed input must be exactly 11 characters.
        if(activity.phoneNumberEdit.getText().toString().trim().length() == 11)
        {
        
            String phoneNumberString = activity.phoneNumberEdit.getText().toString().trim();
            // The empty code sets this request apart from the confirm request in $8, which makes
            // the same call with the typed code.
            String verifyCodeString = "";
           
            UserAccessor.modifyPhoneNumber(activity.context, activity.modifyPhoneHandler, new NetHandlerWhat(), phoneNumberString, verifyCodeString);
            // The button stays unclickable until the countdown reaches 0 in $1, so a code cannot
            // be requested again in the meantime.
            activity.getCodeButton.setClickable(false);
        
            
            activity.startTimerTask();
        } else
        {
           
          	 Tools.showToast(activity.context, "请输入正确的手机号码");

        }
    }
}
