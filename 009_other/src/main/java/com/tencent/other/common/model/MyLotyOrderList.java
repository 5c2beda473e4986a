/*
 * One page of betting records: totals as strings and a list that starts empty, not null.
 */
package com.tencent.other.common.model;

import com.tencent.cdk.model.BaseNetData;

import java.util.ArrayList;
import java.util.List;

/**
 * 投注记录的一页：总数、中奖金额与方案列表
 */
public class MyLotyOrderList extends BaseNetData {
    public String total;
    public String awardMoney;
    public String awardNum;
    public List<MyLotyListEntity> list = new ArrayList<MyLotyListEntity>();
}
