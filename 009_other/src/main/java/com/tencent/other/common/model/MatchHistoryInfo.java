/*
 * Holds historical win, draw and loss odds for one match, both team ranks, and a nested Response.
 */
package com.tencent.other.common.model;

import com.tencent.QQLottery.model.Response;
import com.tencent.cdk.model.BaseNetData;

/**
 * 历史赔率
 *
 */
public class MatchHistoryInfo extends BaseNetData {
    public String host_sort;// 主队名次：5
    public String pin;// 平
    public String win;// 胜
    public String guest_sort;// 客队名次：2
    public String fu;// 负
    public String betmid;// 比赛id：9052

    public Response response;
}
