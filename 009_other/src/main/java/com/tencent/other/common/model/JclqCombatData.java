/*
 * One past basketball match record with date, league, teams, score, result and pk strings.
 */
package com.tencent.other.common.model;

/**
 * 近期交战记录
 *
 */
public class JclqCombatData {

    public String time;
    public String leagueType;
    public String hostTeam;
    public String guestTeam;
    public String score;
    public String rfResult;
    public String pk;
}
