/*
 * Handles the 1, 5 and 10 share quick-buy buttons of a row. The tapped view's id picks the share
 * count, the cost is that count times the unit price, and both go to the parent page's onFastBuy
 * along with the remaining shares.
 */
package com.tencent.QQLottery.main.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.tencent.QQLottery.main.R;
import com.tencent.QQLottery.model.HemaiListEntity;

final class BuyCountClickListener implements OnClickListener {
    final HemaiAdapter adapter;
    final HemaiListEntity entity;
    final int position;

    BuyCountClickListener(HemaiAdapter adapter, int position, HemaiListEntity entity) {
        this.adapter = adapter;
        this.position = position;
        this.entity = entity;
    }

    @Override
    public final void onClick(View v) {
        int buyCount = 0;
        switch (v.getId()) {
            case R.id.tv_hm_one:
                buyCount = 1;
                break;
            case R.id.tv_hm_five:
                buyCount = 5;
                break;
            case R.id.tv_hm_ten:
                buyCount = 10;
                break;
        }
        // The cost is truncated to int, so 5 shares at a unit price of 2.5 gives 12. An unknown
        // view id leaves the count and the cost at 0. The unit price is read from the adapter's
        // list at position, not from entity.
        int buyMoney = (int) (((double) buyCount) * Double.parseDouble(this.adapter.entities.get(this.position).unit_price));
        try {
            // A non-numeric onsale throws here, and the empty catch drops the purchase without
            // notice.
            this.adapter.parentPage.onFastBuy(this.entity, buyCount, buyMoney, Integer.parseInt(this.entity.onsale));
        } catch (Exception e) {
        }
    }
}
