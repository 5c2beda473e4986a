/*
 * Click handler for BillView banner items: records a "home_banner" stat event, then opens the
 * scheme stored in the clicked view's tag. Views without a tag only get the event logged.
 */
package com.tencent.QQLottery.main.view;

import android.view.View;

import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.stat.StatService;

final class BannerClickListener implements View.OnClickListener {
    final BillView billView;

    BannerClickListener(BillView billView) {
        this.billView = billView;
    }

    @Override
    public final void onClick(View v) {
        //点击消息事件
        StatService.trackCustomEvent(billView.context, "home_banner");
        if (null != v.getTag()) {
            CPJCFactory.getInstance().JumpToScheme(billView.context, v.getTag().toString());
        }
    }
}
