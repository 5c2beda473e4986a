/*
 * Groups the matches of one match_time day; play_list starts empty, not null.
 */
package com.tencent.other.common.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 同一比赛日的足球比赛
 */
public class ZqMatchDate implements Serializable {

    public String match_time;
    public List<ZqMatchBean> play_list = new ArrayList<ZqMatchBean>();
}
