/*
 * Receives one match's result choice from the selection window and merges it into the activity's
 * selectMatchList. It then updates the selected-count label and the totals through
 * updateGgAndMoney.
 */
package com.tencent.QQLottery.jjc.jczq.ui;

import com.tencent.QQLottery.jjc.R;
import com.tencent.QQLottery.jjc.jczq.view.JczqBaseSelectResultWindow;
import com.tencent.QQLottery.model.JczqSchema;

class JczqBfBuyActivity$14 implements JczqBaseSelectResultWindow.SelectPopResultListener {
   final JczqBfBuyActivity activity;

   JczqBfBuyActivity$14(final JczqBfBuyActivity activity) {
      this.activity = activity;
   }

   public void onConfirmSelectResult(JczqSchema matchInfo) {
      boolean isNew = true;

      // An entry with the same play_id, ignoring case, is replaced while it still has chosen
      // results and is removed once all were cleared. The loop stops at the first hit, so a later
      // duplicate id would stay untouched.
      for(int i = 0; i < this.activity.selectMatchList.size(); ++i) {
         JczqSchema mlInfo = this.activity.selectMatchList.get(i);
         if(matchInfo.play_id.equalsIgnoreCase(mlInfo.play_id)) {
            if(this.activity.checkHasSelected(matchInfo.bf_selectedResult)) {
               this.activity.selectMatchList.set(i, matchInfo);
            } else {
               this.activity.selectMatchList.remove(i);
            }

            isNew = false;
            break;
         }
      }

      // A new match is added only when something is chosen and checkMaxSelects accepts its id;
      // otherwise it is silently dropped.
      if(isNew) {
         if(this.activity.checkHasSelected(matchInfo.bf_selectedResult)) {
            if(this.activity.checkMaxSelects(matchInfo.play_id)) {
               this.activity.selectMatchList.add(matchInfo);
            }
         }
      }

      this.activity.selectedMatchsTV.setText(this.activity.getStringFromRes(R.string.jc_buy_selects, new Object[]{String.valueOf(this.activity.selectMatchList.size())}));
      this.activity.updateGgAndMoney(this.activity.adapter);
   }

   /**
    * Lets the window run the same limit check before it accepts a pick.
    */
   public boolean onCheckMax(String matchId) {
      return this.activity.checkMaxSelects(matchId);
   }
}
