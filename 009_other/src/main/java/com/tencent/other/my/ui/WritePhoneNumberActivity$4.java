package com.tencent.other.my.ui;

import android.os.Message;

import java.util.TimerTask;

class WritePhoneNumberActivity$4 extends TimerTask
{

    final WritePhoneNumberActivity activity;

    WritePhoneNumberActivity$4(WritePhoneNumberActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void run()
    {
        // Runs on the Timer's thread, so it only posts message 100. mHandler changes the views on
        // its own thread.
        Message message = activity.mHandler.obtainMessage();
        message.what = 100;
        activity.mHandler.sendMessage(message);
    }
}
