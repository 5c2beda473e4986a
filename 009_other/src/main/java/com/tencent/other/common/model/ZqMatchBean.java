/*
 * One live-score match row. Every value, including scores and times, is kept as a string, with
 * host_ and guest_ fields in matching pairs, so callers must parse numbers themselves.
 */
package com.tencent.other.common.model;

import java.io.Serializable;

/**
 * 足球比分直播的一场比赛；比分、红黄牌为字符串，score_time 为下半场开始时间（毫秒）
 */
public class ZqMatchBean implements Serializable {

    public String play_id;
    public String league_id;
    public String league_name;
    public String chang_ci;
    public String match_time;
    public String match_status;
    public String goTime;
    public String score_time;
    public String host_team;
    public String host_whole;
    public String host_half;
    public String host_red;
    public String host_yy;
    public String guest_team;
    public String guest_whole;
    public String guest_half;
    public String guest_red;
    public String guest_yy;
}
