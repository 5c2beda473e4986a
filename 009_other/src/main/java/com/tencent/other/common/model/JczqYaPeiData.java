/*
 * Holds handicap odds per company; each CompanyData stores host odds, guest odds and rangQiu
 * values in pairs suffixed 1 and 2, all strings.
 */
package com.tencent.other.common.model;

import com.tencent.cdk.model.BaseNetData;

import java.util.List;

/**
 * 竞彩足球亚盘数据
 *
 */
public class JczqYaPeiData extends BaseNetData {
    public List<CompanyData> yapeiDatas;

    public static class CompanyData {
        public String hostOdds_2;
        public String hostOdds_1;
        public String rangQiu_1;
        public String rangQiu_2;
        public String companyName;
        public String guestOdds_2;
        public String guestOdds_1;
    }
}
