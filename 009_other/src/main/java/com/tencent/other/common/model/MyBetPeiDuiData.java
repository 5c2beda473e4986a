/*
 * Pairs two match info beans with a list of pairing rows, all types from LotyScheme.
 */
package com.tencent.other.common.model;

import java.util.List;

/**
 * 我的对阵详情
 *
 */
public class MyBetPeiDuiData {
    public LotyScheme.BetMatchBean betMatchBean;
    public LotyScheme.BetMatchBean betPeiDuiBean;
    public List<LotyScheme.BetPeiduiBean> betPeiduiList;
}
