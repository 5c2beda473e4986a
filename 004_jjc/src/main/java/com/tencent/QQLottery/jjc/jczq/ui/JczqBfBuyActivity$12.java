/*
 * Long-press listener on the selected-match list. It opens a confirmation dialog, and the dialog's
 * confirm button removes the pressed row through JczqBfBuyActivity$13.
 */
package com.tencent.QQLottery.jjc.jczq.ui;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.QQLottery.jjc.R;
import com.tencent.QQLottery.view.SelfDefineDialog;

class JczqBfBuyActivity$12 implements AdapterView.OnItemLongClickListener {
   final JczqBfBuyActivity activity;

   JczqBfBuyActivity$12(final JczqBfBuyActivity activity) {
      this.activity = activity;
   }

   public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
      // asks for confirmation before removing the long-pressed match
      SelfDefineDialog dialog = new SelfDefineDialog(this.activity.context);
      // position is captured here, so the row deleted on confirm is the index pressed, counted in
      // selectMatchList.
      dialog.bindLayout(this.activity.context, new JczqBfBuyActivity$13(this.activity, position));
      dialog.setMessage(this.activity.getStringFromRes(R.string.jczq_delitem_con));
      dialog.setTitle(this.activity.getStringFromRes(R.string.jczq_delconfirm_title));
      // Returning false leaves the long press unconsumed.
      return false;
   }
}
