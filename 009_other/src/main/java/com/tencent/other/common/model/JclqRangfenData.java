/*
 * Holds handicap data per company; each CompanyData keeps paired values, suffixed 1 and 2, for fu,
 * sheng and rangQiu as strings.
 */
package com.tencent.other.common.model;

import com.tencent.cdk.model.BaseNetData;

import java.util.List;

/**
 * 竞彩让分数据
 *
 */
public class JclqRangfenData extends BaseNetData {
    public List<CompanyData> rangfenDatas;

    public static class CompanyData {
        public String fu_2;
        public String fu_1;
        public String companyName;
        public String sheng_1;
        public String sheng_2;
        public String rangQiu_1;
        public String rangQiu_2;
    }
}
