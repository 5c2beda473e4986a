/*
 * Holds a basketball listing: a server time, leagues and date-grouped matches, with both lists
 * created empty at construction.
 */
package com.tencent.other.common.model;

import com.tencent.cdk.model.BaseNetData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 篮彩列表实体类
 *
 */
public class LqListEntity extends BaseNetData implements Serializable {
    public String now_time;
    public List<ZqLeague> league_list = new ArrayList<ZqLeague>();
    public List<LqMatchDate> match_list = new ArrayList<LqMatchDate>();
}
