/*
 * One serializable basketball match row with league, teams, scores, status code and times, all
 * strings.
 */
package com.tencent.other.common.model;

import java.io.Serializable;

/**
 * 篮彩场次item
 *
 */
public class LqMatchBean implements Serializable {

    public String play_id;
    public String league_name;
    public String now_time;
    public String matchStatusCode;
    public String match_time;
    public String chang_ci;
    public String host_team;
    public String homescore;
    public String guest_team;
    public String guestscore;
    public String league_id;
}
