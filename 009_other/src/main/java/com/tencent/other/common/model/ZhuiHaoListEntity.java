/*
 * One chase-number plan in the list, with every field a string. toJson writes each field under a
 * key equal to its field name.
 */
package com.tencent.other.common.model;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 我的追号列表中的一个追号方案；toJson 为追号详情页的页面参数
 */
public class ZhuiHaoListEntity implements Serializable {

    public String appendId;
    public String appendNo;
    public String lotteryName;
    public String lotteryNameCN;
    public String totalMoney;
    public String totalQiShu;
    public String finishQishu;
    public String cancelQiShu;
    public String leftQiShu;
    public String playName;
    public String playId;
    public String codeType;
    public String codes;
    public String state;
    public String startTime;
    public String endCondition;

    /**
     * Each field is written under its own name, so a reader must use these exact keys. For
     * example, the key is finishQishu with a lower-case s, unlike finishQiShu in ZhuiHaoDetail.
     * Null fields are left out, because put with a null value stores no key.
     */
    public String toJson() {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("appendId", appendId);
            jobj.put("appendNo", appendNo);
            jobj.put("lotteryName", lotteryName);
            jobj.put("lotteryNameCN", lotteryNameCN);
            jobj.put("totalMoney", totalMoney);
            jobj.put("totalQiShu", totalQiShu);
            jobj.put("finishQishu", finishQishu);
            jobj.put("cancelQiShu", cancelQiShu);
            jobj.put("leftQiShu", leftQiShu);
            jobj.put("playName", playName);
            jobj.put("playId", playId);
            jobj.put("codeType", codeType);
            jobj.put("codes", codes);
            jobj.put("state", state);
            jobj.put("startTime", startTime);
            jobj.put("endCondition", endCondition);
        } catch (Exception e) {
        }
        return jobj.toString();
    }
}
