/*
 * The whole football live-score list: a server time string, leagues for filtering, and matches
 * grouped by day. Both lists start empty.
 */
package com.tencent.other.common.model;

import com.tencent.cdk.model.BaseNetData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 足球比分直播列表：联赛与按日期分组的比赛
 */
public class ZqListEntity extends BaseNetData implements Serializable {
    public String now_time;
    public List<ZqLeague> league_list = new ArrayList<ZqLeague>();
    public List<ZqMatchDate> match_list = new ArrayList<ZqMatchDate>();
}
