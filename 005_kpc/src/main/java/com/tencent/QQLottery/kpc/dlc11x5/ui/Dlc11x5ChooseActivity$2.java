/*
 * Click listener that runs access$5000 and clears the selected balls. It then opens the buy page
 * for a result through KpChooseBaseUtil, passing the "Dlc11x5Choose_Dlc11x5Buy" tag, the DLC
 * scheme list, the species and "dlc".
 */
package com.tencent.QQLottery.kpc.dlc11x5.ui;

import android.view.View;

import com.tencent.QQLottery.kpc.common.util.KpChooseBaseUtil;
import com.tencent.QQLottery.util.AppData;

class Dlc11x5ChooseActivity$2
  implements View.OnClickListener
{
  final Dlc11x5ChooseActivity activity;

  Dlc11x5ChooseActivity$2(Dlc11x5ChooseActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    Dlc11x5ChooseActivity.access$5000(this.activity);
    this.activity.clearSelectedBalls();
    KpChooseBaseUtil.forwardToBuyPageForResult(this.activity.context, "Dlc11x5Choose_Dlc11x5Buy", AppData.DLC_SCHEMALIST, AppData.DLC_11X5_SPECIES, "dlc");
  }
}
