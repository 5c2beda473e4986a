/*
 * Top bar back handler. While a scheme exists it asks for confirmation through the cancelable exit
 * tip (type 1); with no scheme it finishes the activity at once.
 */
package com.tencent.QQLottery.kpc.common.ui;

import android.view.View;
import com.tencent.QQLottery.kpc.R;

class IntelligentChaseActivity$3
  implements View.OnClickListener
{
  final IntelligentChaseActivity activity;

  IntelligentChaseActivity$3(IntelligentChaseActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    if (this.activity.schemaEntities.size() > 0)
    {
      this.activity.showTip(1, R.string.intelligent_chase_exit);
      return;
    }
    this.activity.context.finish();
  }
}
