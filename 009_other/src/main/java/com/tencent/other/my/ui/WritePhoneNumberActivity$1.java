package com.tencent.other.my.ui;

import com.tencent.other.R;

import android.os.Handler;
import android.os.Message;

/**
 * Drives the get-code button countdown. Each message 100 comes from one tick of $4.
 */
class WritePhoneNumberActivity$1 extends Handler
{

    final WritePhoneNumberActivity activity;

    WritePhoneNumberActivity$1(WritePhoneNumberActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
        case 100: // '\144'
            // Decrements the count. At 0 the timer has already been stopped.
            int time = activity.getNowlastTime();
            activity.getCodeButton.setText((new StringBuilder(String.valueOf(time))).append("s\u540E\u91CD\u65B0\u83B7\u53D6").toString());
            // At 0 the button is made clickable again, and its label and background are reset.
            // This overwrites the countdown text set just above.
            if (time == 0)
            {
                activity.getCodeButton.setClickable(true);
                activity.getCodeButton.setText(activity.getResources().getString(R.string.my_get_verification_code));
                activity.getCodeButton.setBackgroundResource(R.drawable.my_bg_change_red);
            }
            break;
        }
    }
}
