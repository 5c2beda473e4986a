/*
 * Connects the period updater to the activity; onResume registers it and onDestroy removes it.
 * Loading, betting-countdown and period-info callbacks are forwarded to activity methods. The draw
 * countdown is handled here: while seconds remain, it shows "until draw" plus the formatted time
 * and sets periodClosed. That flag blocks startBet and the modify-scheme button until
 * onMsecTimeChange clears it during the next betting countdown.
 */
package com.tencent.QQLottery.kpc.common.ui;

import android.text.SpannableStringBuilder;

import com.tencent.QQLottery.kpc.R;
import com.tencent.QQLottery.kpc.common.model.FastLotyIntelligentChasePeroidInfo;
import com.tencent.QQLottery.kpc.common.model.FastLotyIntelligentChasePeroidInfoUpdate;

public class IntelligentChaseActivity$PeroidUpdataListener
  implements FastLotyIntelligentChasePeroidInfoUpdate.onPeroidUpdataListener
{
  final IntelligentChaseActivity activity;

  protected IntelligentChaseActivity$PeroidUpdataListener(IntelligentChaseActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onPreGetPeroidInfo()
  {
    this.activity.showPeriodLoading();
  }

  @Override
  public void onMsecTimeChange(int seconds)
  {
    this.activity.onMsecTimeChange(seconds);
  }

  @Override
  public void onGetPeroidInfo(FastLotyIntelligentChasePeroidInfo info)
  {
    this.activity.updatePeriodInfo(info);
  }

  @Override
  public void onKJTimeChange(int seconds)
  {
    if (seconds > 0)
    {
      this.activity.statusText.setTextColor(this.activity.getColorFromRes(R.color.txt_deep));
      SpannableStringBuilder builder = new SpannableStringBuilder("距开奖");
      builder.append(this.activity.formatTime(seconds));
      this.activity.statusText.setText(builder);
      this.activity.periodClosed = Boolean.valueOf(true);
    }
  }
}
