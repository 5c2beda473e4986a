/*
 * Title and description of one activity entry, with a fixed link back to the list that owns it.
 */
package com.tencent.QQLottery.main.card.block;

public final class ActivityItem {
    public String title; // 标题
    public String desc; // 描述

    final ActivityListData parent;

    public ActivityItem(ActivityListData parent) {
        this.parent = parent;
    }
}
