/*
 * Text watcher that keeps the profit-rate field within 1..99999 while typing. A value above 99999
 * becomes 99999 and a value of 0 or less becomes 1, with the cursor moved to the end. Empty or
 * non-numeric text fails Integer.valueOf and is ignored, so the field can be cleared;
 * generateSchema then falls back to the default rate. Writing the clamped value runs this watcher
 * again, and it stops there because the value is now in range.
 */
package com.tencent.QQLottery.kpc.common.ui;

import android.text.Editable;
import android.text.TextWatcher;

class IntelligentChaseActivity$5
  implements TextWatcher
{
  final IntelligentChaseActivity activity;

  IntelligentChaseActivity$5(IntelligentChaseActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onTextChanged(CharSequence text, int start, int before, int count)
  {
    try
    {
      int value = Integer.valueOf(text.toString()).intValue();
      if (value > 99999)
      {
        this.activity.profitRateEdit.setText(String.valueOf(99999));
        this.activity.profitRateEdit.setSelection(this.activity.profitRateEdit.getText().length());
      }
      else if (value <= 0)
      {
        this.activity.profitRateEdit.setText(String.valueOf(1));
        this.activity.profitRateEdit.setSelection(this.activity.profitRateEdit.getText().length());
      }
    }
    catch (Exception e)
    {
    }
  }

  @Override
  public void beforeTextChanged(CharSequence text, int start, int count, int after)
  {
  }

  @Override
  public void afterTextChanged(Editable editable)
  {
  }
}
