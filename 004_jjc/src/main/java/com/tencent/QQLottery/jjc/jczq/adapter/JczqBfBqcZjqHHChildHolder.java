/*
 * Child-row holder that adds an extra container layout to the shared row fields.
 */
package com.tencent.QQLottery.jjc.jczq.adapter;

import android.widget.LinearLayout;

public class JczqBfBqcZjqHHChildHolder extends JczqChooseBaseChildHolder {
    
    LinearLayout extraLayout;

}
