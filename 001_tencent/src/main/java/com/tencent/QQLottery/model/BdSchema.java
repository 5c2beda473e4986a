/*
 * Holds one match's teams, odds, rankings and schedule data as strings, together with the user's
 * picks for that match.
 */
package com.tencent.QQLottery.model;

public class BdSchema{
    /**
     * Three pick flags, all off at first.
     */
    public boolean[] selectedResult = {false, false, false};
    public String play_id;
    public String match_name;
    public String h_team;//主队
    public String v_team;//客队
    public String host_ping_ouzhi;
    public String host_fu_ouzhi;
    public String host_win_ouzhi;
    public String host_sp;// 不让球主胜   
    public String ping_sp;//不让球平  
    public String guest_sp;// 不让球客胜  
    public String gg_rq;//'让球数'  
    /**
     * Also three entries, each "0" until real odds are set.
     */
    public String[] rqspf_sp = {"0", "0", "0"}; // 让球胜平负赔率
    public String game_date;//比赛日期时间 
    public String league_id;//联赛
    public String compound_time;//比赛串场
    public String betmid;
    public String host_sort;//主队排名 
    public String guest_sort;//客队排名 
    public String chang_ci;//场次名称，比如 周三000、周日023
    public String game_no;//场号，比如：周日001、周日002
    public String history_host_record;//历史数据主战绩
    public String history_guest_record;// 历史数据客战绩 
    public String gg_jssp;
    public String qihao_id;
    public String qihao;
    public String history_info;
}
