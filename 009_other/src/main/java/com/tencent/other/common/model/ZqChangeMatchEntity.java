/*
 * Wraps the changed matches from one poll; play_list starts empty, not null.
 */
package com.tencent.other.common.model;

import com.tencent.cdk.model.BaseNetData;

import java.util.ArrayList;
import java.util.List;

/**
 * 足球比分直播轮询返回的有变化的比赛
 */
public class ZqChangeMatchEntity extends BaseNetData {
    public List<ZqMatchBean> play_list = new ArrayList<ZqMatchBean>();
}
