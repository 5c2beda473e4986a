/*
 * Holds odds per company: each CompanyOddsData names a company and lists OddsData rows of host
 * win, draw and host lose values with a line name.
 */
package com.tencent.other.common.model;

import com.tencent.cdk.model.BaseNetData;

import java.util.List;

/**
 * 竞彩足球赔率
 *
 */
public class JczqOuPeiData extends BaseNetData {
    public List<CompanyOddsData> ouPeiDatas;

    public static class CompanyOddsData {
        public List<OddsData> oddsData;
        public String companyName;
    }

    public static class OddsData {
        public String draw;
        public String hostWin;
        public String hostLose;
        // 盘口名称
        public String oddsName;
    }
}
