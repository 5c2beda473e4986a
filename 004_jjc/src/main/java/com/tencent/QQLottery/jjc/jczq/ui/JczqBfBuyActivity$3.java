/*
 * Checked-change listener for guog1c1btn, the box that $9 and startBuyOfNet treat as the 1_1 pass.
 */
package com.tencent.QQLottery.jjc.jczq.ui;

import android.widget.CompoundButton;

import com.tencent.QQLottery.jjc.common.util.JcTools;

class JczqBfBuyActivity$3 implements CompoundButton.OnCheckedChangeListener {
   final JczqBfBuyActivity activity;

   JczqBfBuyActivity$3(final JczqBfBuyActivity activity) {
      this.activity = activity;
   }

   public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      // Checking computes the "bf" result through setDgResult, disables the boxes in
      // guoguanbtnList and empties selectedClearances. Unchecking zeroes the totals and re-enables
      // boxes up to getMaxGuoGuan.
      if(isChecked) {
         buttonView.setChecked(isChecked);
         this.activity.setDgResult("bf");
         this.activity.diplayResult();
         JcTools.setOtherGuoGuanDisable(this.activity.context, this.activity.guoguanbtnList, this.activity.clearanceChoice);
         this.activity.selectedClearances.clear();
      } else {
         buttonView.setChecked(false);
         this.activity.clearResult();
         this.activity.diplayResult();
         JcTools.setOtherGuoGuanAble(this.activity.context, this.activity.guoguanbtnList, this.activity.getMaxGuoGuan());
      }

      // selectDCJS records the state, so the activity's setResult later chooses setDgResult over
      // setCgResult.
      this.activity.selectDCJS = isChecked;
      this.activity.setGgStr();
   }
}
