/*
 * Confirm handler for the over-limit tip (showTip type 2) at the time the tip dialog is first
 * created; that tip appears when the requested rate or amount is above its ceiling. It closes the
 * tip and reopens the scheme editing dialog. When a scheme exists, the chase count and starting
 * multiple fields are first reloaded from schemaEntities, so the editor shows the plan still in
 * force. The editor dialog is built once with the cancel listener ($23) that restores the applied
 * targets. A tap while the editor is already visible closes it instead.
 */
package com.tencent.QQLottery.kpc.common.ui;

import android.app.Dialog;
import android.view.View;
import com.tencent.QQLottery.kpc.R;

class IntelligentChaseActivity$12
  implements View.OnClickListener
{
  final IntelligentChaseActivity activity;

  IntelligentChaseActivity$12(IntelligentChaseActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.dismissTip();
    if (this.activity.schemaEntities.size() > 0)
    {
      this.activity.startMultiple = Integer.valueOf(this.activity.schemaEntities.get(0).multiple).intValue();
      this.activity.chaseCount = this.activity.schemaEntities.size();
      this.activity.chaseView.etSupaddLoty.setText(String.valueOf(this.activity.chaseCount));
      this.activity.chaseView.etSupaddLoty.setSelection(this.activity.chaseView.etSupaddLoty.getText().length());
      this.activity.multipleView.etMutiLoty.setText(String.valueOf(this.activity.startMultiple));
    }
    if (this.activity.chaseDialog == null)
    {
      this.activity.chaseDialog = new Dialog(this.activity.context, R.style.define_dialog);
      this.activity.chaseDialog.setContentView(this.activity.chaseLayout);
      this.activity.chaseDialog.setOnCancelListener(new IntelligentChaseActivity$23(this.activity));
      this.activity.chaseDialog.setCanceledOnTouchOutside(false);
    }
    else if (this.activity.chaseDialog.isShowing())
    {
      this.activity.closePopMenu();
      return;
    }
    this.activity.chaseDialog.show();
  }
}
