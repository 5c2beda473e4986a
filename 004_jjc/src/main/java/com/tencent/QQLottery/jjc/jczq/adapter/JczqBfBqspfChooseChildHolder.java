/*
 * Holder for score and half/full-time rows, adding a selected-result text view.
 */
package com.tencent.QQLottery.jjc.jczq.adapter;

import android.widget.TextView;

public class JczqBfBqspfChooseChildHolder extends JczqBfBqcZjqHHChildHolder
{
    public TextView tvSelectResult;
}
