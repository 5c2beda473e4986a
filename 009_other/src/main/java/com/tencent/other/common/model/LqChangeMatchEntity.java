/*
 * Carries a basketball match list as play_list, created empty at construction.
 */
package com.tencent.other.common.model;

import com.tencent.cdk.model.BaseNetData;

import java.util.ArrayList;
import java.util.List;

/**
 * 篮球单个match场次更改实体类
 *
 */
public class LqChangeMatchEntity extends BaseNetData {
    public List<LqMatchBean> play_list = new ArrayList<LqMatchBean>();
}
