/*
 * Listener for the clear-list button.
 */
package com.tencent.QQLottery.jjc.jczq.ui;

import android.view.View;

import com.tencent.QQLottery.jjc.R;
import com.tencent.QQLottery.view.SelfDefineDialog;
import com.tencent.cdk.business.Tools;

class JczqBfBuyActivity$8 implements View.OnClickListener {
   final JczqBfBuyActivity activity;

   JczqBfBuyActivity$8(final JczqBfBuyActivity activity) {
      this.activity = activity;
   }

   public void onClick(View v) {
      // With at least one selected match it asks for confirmation in a dialog whose confirm runs
      // $11. With none it only shows the jczq_nodataalerm toast, and nothing is cleared.
      if(this.activity.selectMatchList.size() > 0) {
         SelfDefineDialog dialog = new SelfDefineDialog(this.activity.context);
         dialog.bindLayout(this.activity.context, new JczqBfBuyActivity$11(this.activity));
         dialog.setMessage(this.activity.getStringFromRes(R.string.clear_buy_list_confirm));
         dialog.setTitle(this.activity.getStringFromRes(R.string.clear_confirm_tips));
         dialog.setPositiveTitle(this.activity.getStringFromRes(R.string.clear_choose_num));
      } else {
         Tools.showToast(this.activity.context, this.activity.getStringFromRes(R.string.jczq_nodataalerm));
      }

   }
}
