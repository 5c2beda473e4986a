/*
 * Holds one basketball schedule entry: team names and ids, start time, status code and name, and
 * full-game scores, all strings.
 */
package com.tencent.other.common.model;

import com.tencent.cdk.model.BaseNetData;

/**
 * 竞彩篮球赛程
 *
 */
public class JclqBetmidData extends BaseNetData {
    public String time;
    public String match_status;
    public String match_status_name;
    public String hostName;
    public String gotime;
    public String guest_whole;
    public String host_whole;
    public String guestName;
    public String guest_id;
    public String host_id;
}
