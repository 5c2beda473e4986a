package com.tencent.QQLottery.topic.adapter;

import android.widget.BaseExpandableListAdapter;

/**
 * 顶部固定扩展ListView
 * 
 */
public abstract class BaseFloatExpandableListAdapter extends com.tencent.other.view.BaseFloatExpandableListAdapter {

    /** 得到顶部view的高度 */
    public abstract int getGroupViewHight(int groupPosition, boolean isExpanded);

    /** 得到顶部view的宽度 */
    public abstract int getGroupViewWidth(int groupPosition, boolean isExpanded);

}
