/*
 * Checked-change listener for guog3c1btn, bound to index 1 of clearanceChoice and clearanceData.
 * It counts bets across all chosen pass types with this box's new state included, refuses a check
 * that would exceed 10000 bets, and otherwise flips the pass name in selectedClearances before
 * recomputing and redisplaying the totals. selectDCJS is cleared first, so setResult takes the
 * setCgResult path.
 */
package com.tencent.QQLottery.jjc.jczq.ui;

import android.widget.CompoundButton;

import com.tencent.QQLottery.jjc.R;
import com.tencent.QQLottery.jjc.common.logic.JCZQLogic;
import com.tencent.QQLottery.jjc.common.util.JjcConstants;
import com.tencent.cdk.business.Tools;

class JczqBfBuyActivity$5 implements CompoundButton.OnCheckedChangeListener {
   final JczqBfBuyActivity activity;

   JczqBfBuyActivity$5(final JczqBfBuyActivity activity) {
      this.activity = activity;
   }

   public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      // Index 1 must exist in both arrays, which needs at least two pass entries; otherwise
      // nothing happens.
      if(this.activity.clearanceChoice.length > 1 && this.activity.clearanceData.length > 1) {
         this.activity.selectDCJS = false;
         boolean isMatchOk = true;
         // Set before the count so the total reflects the box being changed.
         this.activity.clearanceChoice[1] = isChecked;
         String matchId = JCZQLogic.getJczqBfBqspfZjqX21Content(this.activity.selectMatchList, "bf");
         int recordsCount = 0;
         int tmpIndex = this.activity.clearanceChoice.length;

         String cl;
         for(int index = 0; index < tmpIndex; ++index) {
            if(this.activity.clearanceChoice[index] && index < this.activity.clearanceData.length) {
               cl = this.activity.clearanceData[index];
               // Each match count listed for a pass name adds getSPFDanTuo(matchId, count) bets to
               // the running total.
               String[] splitTmp = JjcConstants.ClearanceList.get(cl).split(",");
               String[] gameCounts = splitTmp;
               int length = splitTmp.length;

               for(int j = 0; j < length; ++j) {
                  String str = gameCounts[j];
                  recordsCount += JCZQLogic.getSPFDanTuo(matchId, Integer.parseInt(str));
               }
            }
         }

         // more than 10000 bets are not allowed for the selected pass types
         if(recordsCount > 10000) {
            isMatchOk = false;
            Tools.showToast(this.activity.context, this.activity.getStringFromRes(R.string.jz_outofmaxzhushu));
         }

         String clearance;
         // A refused check resets index 1 and unchecks the box; unchecking always goes through.
         if(isMatchOk != true && isChecked) {
            this.activity.clearanceChoice[1] = false;
            buttonView.setChecked(false);
         } else {
            this.activity.clearanceChoice[1] = isChecked;
            clearance = this.activity.clearanceData[1];
            // Presence decides the toggle here, not isChecked.
            if(this.activity.selectedClearances.contains(clearance)) {
               this.activity.selectedClearances.remove(clearance);
            } else {
               this.activity.selectedClearances.add(clearance);
            }

            this.activity.setResult();
            this.activity.diplayResult();
         }

         // Restyling, setGgStr and refreshGuoGuanState run on every event, including one that was
         // undone.
         buttonView.setTextColor(this.activity.getColorFromRes(R.color.txt_deep));
         this.activity.setGgStr();
         this.activity.refreshGuoGuanState();
      }

   }
}
