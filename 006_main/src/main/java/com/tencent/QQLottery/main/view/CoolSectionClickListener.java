/*
 * Item click handler for the GeneralList inside CoolView: logs a "cool_view_section" stat event
 * against the activity, then opens the scheme stored in the item view's tag. Untagged items only
 * log the event.
 */
package com.tencent.QQLottery.main.view;

import android.app.Activity;
import android.view.View;

import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.stat.StatService;

final class CoolSectionClickListener implements ItemClickCallback {
    final CoolView coolView;
    final Activity activity;

    CoolSectionClickListener(CoolView coolView, Activity activity) {
        this.coolView = coolView;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View itemView) {
        //点击事件
        StatService.trackCustomEvent(activity, "cool_view_section");
        if (null != itemView.getTag()) {
            CPJCFactory.getInstance().JumpToScheme(activity, itemView.getTag().toString());
        }
    }
}
