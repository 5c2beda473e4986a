package com.tencent.other.my.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * Shows the delete button while the name field has text, and cuts text after a dot to two
 * characters.
 */
class WriteRealNameActivity$EditTextWatcher
    implements TextWatcher
{

    final WriteRealNameActivity activity;
    private EditText editText;
    private Button button;

    public WriteRealNameActivity$EditTextWatcher(WriteRealNameActivity activity, EditText text, Button button)
    {
        this.activity = activity;
        editText = text;
        this.button = button;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        try
        {
            String formart[] = s.toString().split("\\.");
            // Keeps at most two characters after the first dot, e.g. "a.bcd" becomes "a.bc". Any
            // text after a later dot is dropped in that case.
            if(formart.length > 1 && formart[1].length() > 2)
            {
                editText.setText((new StringBuilder(String.valueOf(formart[0]))).append(".").append(formart[1].substring(0, 2)).toString());
                // setText fires this watcher again, but the shortened text passes the check, so it
                // does not loop. The cursor is put back at the end.
                editText.setSelection(editText.getText().length());
            }
        }
        catch(Exception e) { }
    }

    @Override
    public void afterTextChanged(Editable s)
    {
       
        // Empty text hides the button.
        if(s.length() > 0)
            button.setVisibility(View.VISIBLE);
        else
            button.setVisibility(View.GONE);
    }
}
