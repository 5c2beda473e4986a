/*
 * Handles the clear-list button. With at least one selected match, it builds a confirmation dialog
 * whose listener, JczqHhBuyActivity$14, clears every selection on confirm. With an empty list, it
 * only shows a toast.
 */
package com.tencent.QQLottery.jjc.jczq.ui;

import android.view.View;

import com.tencent.QQLottery.jjc.R;
import com.tencent.QQLottery.view.SelfDefineDialog;
import com.tencent.cdk.business.Tools;

class JczqHhBuyActivity$11 implements View.OnClickListener {
    final JczqHhBuyActivity activity;

    JczqHhBuyActivity$11(JczqHhBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The size check comes first, so no dialog object is created for an empty list.
        if (activity.selectMatchList.size() > 0)
        {
            SelfDefineDialog dialog = new SelfDefineDialog(activity.context);
            SelfDefineDialog.ClickerListener cbk = new JczqHhBuyActivity$14(activity);

            dialog.bindLayout(activity.context, cbk);
            dialog.setMessage(activity.getStringFromRes(R.string.clear_buy_list_confirm));
            dialog.setTitle(activity.getStringFromRes(R.string.clear_confirm_tips));
            dialog.setPositiveTitle(activity.getStringFromRes(R.string.clear_choose_num));
        }
        else
        {
            Tools.showToast(activity.context, activity.getStringFromRes(R.string.jczq_nodataalerm));
        }
    }
}
