/*
 * Groups basketball matches under one match_time; play_list starts empty.
 */
package com.tencent.other.common.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 场次时间块
 *
 */
public class LqMatchDate implements Serializable {

    public String match_time;
    public List<LqMatchBean> play_list = new ArrayList<LqMatchBean>();
}
