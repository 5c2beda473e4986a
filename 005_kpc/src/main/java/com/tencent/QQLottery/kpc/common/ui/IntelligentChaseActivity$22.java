/*
 * Applies a multiple typed into one scheme row; each row's ChaseMultipleView reports to this
 * handler with what 1000 and its row index. The edited row's ChaseEntity is rewritten. Every later
 * row's running totalInput, gain and gain rate are then chained again, because each row's total
 * builds on the row before it. The row views and the summary are refreshed only while the
 * container still holds one view per entity.
 */
package com.tencent.QQLottery.kpc.common.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.tencent.QQLottery.kpc.R;
import com.tencent.QQLottery.kpc.common.model.ChaseEntity;
import com.tencent.QQLottery.util.Utils;
import com.tencent.cdk.business.BConstants;

class IntelligentChaseActivity$22 extends Handler
{
  final IntelligentChaseActivity activity;

  IntelligentChaseActivity$22(IntelligentChaseActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message message)
  {
    switch (message.what)
    {
    case 1000:
      // arg2 is taken as the row index and arg1 as the new multiple.
      updateMultiple(message.arg2, message.arg1);
      break;
    default:
      break;
    }
  }

  // 某期倍数变化后，重新计算该期及之后各期的投入和收益
  private void updateMultiple(int index, int multiple)
  {
    this.activity.schemaEntities.get(index).multiple = String.valueOf(multiple);
    this.activity.schemaEntities.get(index).input = BConstants.EACH_PAY * multiple;
    // The running total is the previous row's totalInput plus this row's input, with the first row
    // starting from 0. For example, with EACH_PAY 2, prior total 6 and new multiple 3, input is 6
    // and the total is 12.
    int total = (index > 0 ? this.activity.schemaEntities.get(index - 1).totalInput : 0) + this.activity.schemaEntities.get(index).input;
    this.activity.schemaEntities.get(index).totalInput = total;
    String gain = this.activity.calcGainText(multiple, total);
    this.activity.schemaEntities.get(index).gain = gain;
    // The ratio is formatted as a whole percent: prize 12, multiple 3 and total 12 give a gain of
    // 24, a ratio of 2.0 and the text "200%".
    String gainRate = String.format("%.0f", Float.valueOf(Float.parseFloat(Utils.getDecimalString(String.valueOf(IntelligentChaseActivity.calcRatio(Integer.valueOf(gain).intValue(), total)))) * 100.0F)) + "%";
    this.activity.schemaEntities.get(index).gainRate = gainRate;
    if (index < this.activity.schemaEntities.size())
    {
      // Later rows keep their own multiples and inputs; only their cumulative total, gain and rate
      // move, since changing an earlier bet shifts every later total.
      for (int next = index + 1; next < this.activity.schemaEntities.size(); next++)
      {
        ChaseEntity entity = this.activity.schemaEntities.get(next);
        int nextTotal = this.activity.schemaEntities.get(next - 1).totalInput + entity.input;
        entity.totalInput = nextTotal;
        entity.gain = this.activity.calcGainText(Integer.valueOf(entity.multiple).intValue(), nextTotal);
        entity.gainRate = String.format("%.0f", Float.valueOf(Float.parseFloat(Utils.getDecimalString(String.valueOf(IntelligentChaseActivity.calcRatio(Integer.valueOf(entity.gain).intValue(), nextTotal)))) * 100.0F)) + "%";
      }
    }
    // Views are updated only when child i still corresponds to entity i; otherwise they stay as
    // they are until refreshSchemaViews rebuilds them.
    if (this.activity.schemaContainer.getChildCount() == this.activity.schemaEntities.size())
    {
      for (; index < this.activity.schemaEntities.size(); index++)
      {
        View row = this.activity.schemaContainer.getChildAt(index);
        ChaseEntity entity = this.activity.schemaEntities.get(index);
        TextView totalInputText = (TextView)row.findViewById(R.id.tv_even_input);
        TextView gainText = (TextView)row.findViewById(R.id.tv_gain);
        TextView gainRateText = (TextView)row.findViewById(R.id.tv_gain_rate);
        totalInputText.setText(String.valueOf(entity.totalInput));
        gainText.setText(entity.gain);
        gainRateText.setText(entity.gainRate);
      }
      // Recomputes the summary and the bottom total, which refreshSummary takes from the last
      // row's totalInput.
      this.activity.refreshSummary(this.activity.currentMode);
    }
  }
}
