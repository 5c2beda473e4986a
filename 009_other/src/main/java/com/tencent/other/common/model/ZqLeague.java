/*
 * Id and display name of one league, both strings.
 */
package com.tencent.other.common.model;

import java.io.Serializable;

/**
 * 比分直播的联赛（足球、篮球共用），联赛筛选按 league_id 过滤
 */
public class ZqLeague implements Serializable {

    public String league_id;
    public String league_name;
}
