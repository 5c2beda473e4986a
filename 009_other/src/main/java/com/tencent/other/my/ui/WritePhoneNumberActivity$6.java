package com.tencent.other.my.ui;

import com.tencent.other.R;

import android.view.View;

class WritePhoneNumberActivity$6
    implements android.view.View.OnClickListener
{

    final WritePhoneNumberActivity activity;

    WritePhoneNumberActivity$6(WritePhoneNumberActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Clears the code and restores its hint. On empty text the watcher would hide the delete
        // button as well.
        activity.verifyCodeEdit.setText("");
        activity.verifyCodeEdit.setHint(activity.getString(R.string.my_input_verification_code));
        activity.deleteCodeButton.setVisibility(View.GONE);
    }
}
