package com.tencent.other.my.ui;

import com.tencent.other.R;

import android.view.View;

class WritePhoneNumberActivity$5
    implements android.view.View.OnClickListener
{

    final WritePhoneNumberActivity activity;

    WritePhoneNumberActivity$5(WritePhoneNumberActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Clearing the text also fires the watcher, which hides the button; the explicit hide
        // below has the same effect.
        activity.phoneNumberEdit.setText("");
        // Restores the enter-phone prompt.
        activity.phoneNumberEdit.setHint(activity.getString(R.string.my_input_phone_number));
        
        activity.deletePhoneButton.setVisibility(View.GONE);
    }
}
