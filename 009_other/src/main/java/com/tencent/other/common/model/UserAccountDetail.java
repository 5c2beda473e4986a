/*
 * Account balances held as strings, together with one page of transaction rows; items starts
 * empty, not null.
 */
package com.tencent.other.common.model;

import com.tencent.cdk.model.BaseNetData;

import java.util.ArrayList;
import java.util.List;

/**
 * 账户余额（可用、冻结、总额）与一页交易明细
 */
public class UserAccountDetail extends BaseNetData {
    public String avaliable;
    public String frozen;
    public String total;
    public String totalMoney;
    public String totalpage;
    public List<TransactionListEntity> items = new ArrayList<TransactionListEntity>();
}
