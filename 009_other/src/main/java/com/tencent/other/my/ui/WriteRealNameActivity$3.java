package com.tencent.other.my.ui;

import com.tencent.other.R;

import android.view.View;

class WriteRealNameActivity$3
    implements android.view.View.OnClickListener
{

    final WriteRealNameActivity activity;

    WriteRealNameActivity$3(WriteRealNameActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Clearing the text fires the watcher, which hides the button too. The hint goes back to
        // the enter-name prompt.
        activity.nameEdit.setText("");
        activity.nameEdit.setHint(activity.getString(R.string.my_input_real_name));
        activity.deleteButton.setVisibility(View.GONE);
    }
}
