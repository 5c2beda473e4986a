/*
 * Click handler for the top bar's modify-scheme button, which opens the scheme editing dialog.
 * With no scheme it shows a "no period number obtained" toast, and after sales for the period have
 * closed it shows a closed-sales toast instead. Otherwise it hides the soft keyboard, loads the
 * chase count and starting multiple from the scheme and shows the editor. The editor is created
 * once, with the cancel listener that puts back the last applied rate and amount.
 */
package com.tencent.QQLottery.kpc.common.ui;

import android.app.Dialog;
import android.view.View;

import com.tencent.QQLottery.kpc.R;
import com.tencent.QQLottery.util.Utils;
import com.tencent.cdk.business.Tools;

class IntelligentChaseActivity$2
  implements View.OnClickListener
{
  final IntelligentChaseActivity activity;

  IntelligentChaseActivity$2(IntelligentChaseActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    if (this.activity.schemaEntities.size() > 0)
    {
      if (this.activity.periodClosed.booleanValue())
      {
        Tools.showToast(this.activity.context, "本期销售已截止，正在开奖中");
        return;
      }
      Utils.hideInput(this.activity.context);
      // Reselecting currentMode discards a mode that was picked but never generated, because
      // generateSchema works from pendingMode.
      this.activity.setMode(this.activity.currentMode);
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
      return;
    }
    Tools.showToast(this.activity.context, "未获取彩票期号");
  }
}
