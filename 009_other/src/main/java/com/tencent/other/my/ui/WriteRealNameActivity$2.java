package com.tencent.other.my.ui;

import com.tencent.other.R;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tencent.QQLottery.util.Utils;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.other.common.network.UserAccessor;

class WriteRealNameActivity$2
    implements android.view.View.OnClickListener
{

    final WriteRealNameActivity activity;

    WriteRealNameActivity$2(WriteRealNameActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        String name = activity.nameEdit.getText().toString().trim();
    	// Checks run in order: empty first, then Utils.containsSpecialWord. Only a name that
    	// passes both is sent.
    	if(TextUtils.isEmpty(name) )
        {
           
           	Toast.makeText(activity.context, "真实姓名不能为空", Toast.LENGTH_SHORT).show();
        }  else if(Utils.containsSpecialWord(name)){
           	Toast.makeText(activity.context, "真实姓名拼写错误", Toast.LENGTH_SHORT).show();
        }else
        {
            // A new dialog is built only when none exists or the current one is not showing; a
            // dialog already showing is reused.
            if(activity.waitingDialog == null || activity.waitingDialog != null && !activity.waitingDialog.isShowing())
            {
            	
            	String message = activity.context.getString(R.string.common_loading_text);
            	
                activity.waitingDialog = Utils.getWaittingDialog(activity.context, message, Boolean.valueOf(true));
            }
            // Shown before the request so that $1 can dismiss it when the reply arrives.
            activity.waitingDialog.show();
           
            // The reply goes to modifyRealNameHandler, which saves the trimmed name on return code
            // "0".
            UserAccessor.modifyRealName(activity.context, activity.modifyRealNameHandler, new NetHandlerWhat(), name);
        }
    }
}
