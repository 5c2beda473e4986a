/*
 * Long-pressing a selected match row builds a delete confirmation dialog. Its listener,
 * JczqHhBuyActivity$16, keeps the pressed row's position and removes that match on confirm.
 */
package com.tencent.QQLottery.jjc.jczq.ui;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.QQLottery.jjc.R;
import com.tencent.QQLottery.view.SelfDefineDialog;

class JczqHhBuyActivity$15 implements AdapterView.OnItemLongClickListener {
    final JczqHhBuyActivity activity;

    JczqHhBuyActivity$15(JczqHhBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View convertView, int position, long id) { 
        SelfDefineDialog dialog = new SelfDefineDialog(activity.context);
        // The position is captured now, so the later confirm deletes the row that was pressed
        // here.
        SelfDefineDialog.ClickerListener cbk = new JczqHhBuyActivity$16(activity, position);
        dialog.bindLayout(activity.context, cbk);
        dialog.setMessage(activity.getStringFromRes(R.string.jczq_delitem_con));
        dialog.setTitle(activity.getStringFromRes(R.string.jczq_delconfirm_title));

        // Returning false reports the long press as not consumed.
        return false; 
    }
}
