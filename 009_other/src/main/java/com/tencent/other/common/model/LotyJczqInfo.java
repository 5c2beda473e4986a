/*
 * Holds one football fixture row: teams, scores, match numbers and result strings, plus a list of
 * CodeBean odds entries. The constructor creates that list empty so callers can add to it
 * directly.
 */
package com.tencent.other.common.model;

import java.util.ArrayList;

/**
 * 竞彩足球对阵信息bean
 *
 */
public class LotyJczqInfo {
    public String h_score;
    public String v_team;
    public String code;
    public String match_name;
    public String changci;
    public String betmid;
    public String game_date;
    public String end;
    public String v_score;
    public String h_team;
    public String dan;
    public String rq;
    public String game_no;
    public String rf;


    public String prize;

    public String dxf;
    public ArrayList<CodeBean> codeList;
    public String score;
    public String saiguo;
    public String sp;

    public LotyJczqInfo() {
        codeList = new ArrayList<CodeBean>();
    }

    /**
     * 赔率bean
     */
    public class CodeBean {
        public String item_Name;// 玩法名称
        public String item_PlayName;// 比赛名称
        public String item_SaiGuo;// 赛果
        public String item_float;// 浮动
        public String item_Con;
        public String[] item_Code;// 赔率名称
        public String[] item_Sp;// 赔率值
    }

}
