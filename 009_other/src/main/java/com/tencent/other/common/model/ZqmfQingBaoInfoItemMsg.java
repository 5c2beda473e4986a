/*
 * One intelligence row with a title, both teams' leanings and its own sub-items, nested two levels
 * deep. itemMsgList has no initial value and stays null until set.
 */
package com.tencent.other.common.model;

import java.util.List;

/**
 * 情报的一栏：标题、主客队倾向与下一级条目
 */
public class ZqmfQingBaoInfoItemMsg {
    public String Title;
    public String sHomeFav;
    public String sAwayFav;
    public List<ItemLastLevelMsg> itemMsgList;

    public class ItemLastLevelMsg {
        public String sTitle;
        public List<String> cList;
    }
}
