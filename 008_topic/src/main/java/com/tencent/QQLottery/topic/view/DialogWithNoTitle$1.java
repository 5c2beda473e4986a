package com.tencent.QQLottery.topic.view;

import android.view.View;

import com.tencent.QQLottery.topic.R;

class DialogWithNoTitle$1
  implements View.OnClickListener
{
  final DialogWithNoTitle dialogView;

  DialogWithNoTitle$1(DialogWithNoTitle dialogView)
  {
    this.dialogView = dialogView;
  }

  /**
   * Both buttons dismiss the dialog first, then notify the listener only if one is set. Other ids
   * are ignored.
   */
  public void onClick(View view)
  {
    switch (view.getId())
    {
    default:
      return;
    case R.id.topic_guess_pop_dialog_cancel:
      this.dialogView.closePopDialog();
      if (this.dialogView.listener != null)
        this.dialogView.listener.cancel();
      return;
    // The buy case falls through to the code after the switch.
    case R.id.topic_guess_pop_dialog_buy:
    }
    this.dialogView.closePopDialog();
    if (this.dialogView.listener == null)
      return;
    this.dialogView.listener.buyNow();
  }
}
