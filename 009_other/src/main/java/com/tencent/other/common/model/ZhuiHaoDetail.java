/*
 * Detail of one chase-number plan. Plan-level counts and codes are kept as strings, and
 * zhuiHaoDetailPage holds one ZhuiHaoEntity per issue; that list starts empty.
 */
package com.tencent.other.common.model;

import com.tencent.QQLottery.model.Response;
import com.tencent.cdk.model.BaseNetData;

import java.util.ArrayList;
import java.util.List;

/**
 * 追号详情：期数统计与每期记录；canCancle 表示还有可撤销的期
 */
public class ZhuiHaoDetail extends BaseNetData {
    public Response response;
    public String totalQiShu;
    public String finishQiShu;
    public String cancelQiShu;
    public String endCondition;
    public String lotteryName;
    public String lotteryNameCN;
    public String bonus;
    public String codes;
    public String codeType;
    public String startTime;
    public String totalMoney;
    public String curIssue;
    /**
     * A real boolean here, whereas each issue's canCancel is a string compared against "1". Note
     * that the two names are spelled differently.
     */
    public boolean canCancle;
    public List<ZhuiHaoEntity> zhuiHaoDetailPage = new ArrayList<ZhuiHaoEntity>();

    /** 追号方案中的一期；canCancel 为 "1" 时这一期可撤销 */
    public static class ZhuiHaoEntity {
        public String issueId;
        public String detailId;
        public String projectId;
        public String projectNo;
        public String canCancel;
        public String isCurrent;
        public String codes;
        public String projectTime;
        public String state;
        public String totalMoney;
        public String projectState;
        public String lotteryName;
    }
}
