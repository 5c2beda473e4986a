package com.tencent.QQLottery.kpc.k3.ui;

import android.view.View;

import com.tencent.QQLottery.view.SelfDefineDialog;

/**
 * Runs when deletion is confirmed. It removes the row, rebuilds the bets from the remaining rows
 * and recomputes the totals. An empty list shows the no-bet tip and hides the agreement.
 */
class K3BuyActivity$3$1 implements SelfDefineDialog.ClickerListener {
    final K3BuyActivity$3 longClickListener;

    K3BuyActivity$3$1(K3BuyActivity$3 longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void confirmClicker() {
        this.longClickListener.activity.llBuyList.removeView(this.longClickListener.itemView);
        this.longClickListener.activity.syncSchemasFromViews();
        this.longClickListener.activity.updateTotals();
        if (this.longClickListener.activity.llBuyList.getChildCount() <= 0) {
            this.longClickListener.activity.llNoLotyTips.setVisibility(View.VISIBLE);
            this.longClickListener.activity.llUserAgree.setVisibility(View.GONE);
            return;
        }
        this.longClickListener.activity.llUserAgree.setVisibility(View.VISIBLE);
    }

    public void cancelClicker() {
    }
}
