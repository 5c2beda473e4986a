/*
 * Network payload for an activity list: heading, description, an extra URL and its entries, which
 * start as an empty list.
 */
package com.tencent.QQLottery.main.card.block;

import com.tencent.cdk.model.BaseNetData;

import java.util.ArrayList;

public final class ActivityListData extends BaseNetData {
    public ArrayList<ActivityItem> items = new ArrayList<ActivityItem>();
    public String title; // 标题
    public String desc; // 描述
    public String extUrl;

}
