/*
 * Caches the child views of one activity row so that ActiveCenterAdapter.getView can skip
 * findViewById on recycled rows; the adapter reference is set once.
 */
package com.tencent.QQLottery.help.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 活动列表的视图容器
 */
@SuppressWarnings("synthetic-access")
final class ActiveCenterViewHolder
{
    final  ActiveCenterAdapter adapter ;
    TextView titleView;
    TextView timeView;
    ImageView imageView;
    LinearLayout endLayout; 
    LinearLayout togoLayout; 

    ActiveCenterViewHolder(ActiveCenterAdapter adapter)
    {
        this.adapter = adapter;
    }
}
