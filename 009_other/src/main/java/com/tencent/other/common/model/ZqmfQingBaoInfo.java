/*
 * Intelligence summary for one match: the same header strings as ZqmfInfo, plus intelligence rows
 * and three per-section counts.
 */
package com.tencent.other.common.model;

import com.tencent.cdk.model.BaseNetData;

import java.util.ArrayList;
import java.util.List;

/**
 * 足球魔方的情报；zhuanJia、neiCan、suDi 为各栏目的条数
 */
public class ZqmfQingBaoInfo extends BaseNetData {
    public String msgCode;
    public String serverTime;
    public String expertReason;
    public String homeName;
    public String awayName;
    public String leagueName;
    public String matchTime;
    public String homeFav;
    public String awayFav;
    public String homeResult;
    public String awayResult;
    public String matchNumber;
    /**
     * Plain ints, so an unset count reads as 0, never null.
     */
    public int zhuanJia;
    public int neiCan;
    public int suDi;
    public List<ZqmfQingBaoInfoItemMsg> ItemMsgList = new ArrayList<ZqmfQingBaoInfoItemMsg>();
}
